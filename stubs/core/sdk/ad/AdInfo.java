/*
 * Stand-in for the ad SDK's description of one ad (outside code that no registry serves).
 */
package core.sdk.ad;

public class AdInfo {

    private final String sceneId;
    private final String sceneDesc;

    public AdInfo(String sceneId, String sceneDesc) {
        this.sceneId = sceneId;
        this.sceneDesc = sceneDesc;
    }

    @Override
    public String toString() {
        return "AdInfo{sceneId=" + sceneId + ", sceneDesc=" + sceneDesc + "}";
    }
}
