/*
 * Stand-in for the ad SDK's native ad request (outside code that no registry serves).
 */
package core.sdk.ad;

public class AdRequest {

    private final AdInfo adInfo;
    private final int expressWidth;
    private final int expressHeight;
    private final int adStyle;

    private AdRequest(Builder builder) {
        adInfo = new AdInfo(builder.sceneId, builder.sceneDesc);
        expressWidth = builder.expressWidth;
        expressHeight = builder.expressHeight;
        adStyle = builder.adStyle;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    /** Width of the ad view, in dp. */
    public int getExpressWidth() {
        return expressWidth;
    }

    /** Height of the ad view, in dp; 0 lets it wrap its content. */
    public int getExpressHeight() {
        return expressHeight;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public static class Builder {
        private String sceneId;
        private String sceneDesc;
        private int expressWidth;
        private int expressHeight;
        private int adStyle;

        public Builder setSceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public Builder setSceneDesc(String sceneDesc) {
            this.sceneDesc = sceneDesc;
            return this;
        }

        public Builder setExpressSize(int width, int height) {
            this.expressWidth = width;
            this.expressHeight = height;
            return this;
        }

        public Builder setAdStyle(int adStyle) {
            this.adStyle = adStyle;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
