/*
 * Each ad placement holds a scene id and a readable description, read back through the getters;
 * there is only one, the native ad in the external popup.
 */
package com.lanlevio.wifimaster.constant;

/**
 * 광고 자리.
 */
public enum AdScene {

    NATIVE_EXTERNAL("native_external", "外部弹窗原生广告");

    private final String adSceneId;
    private final String adSceneDesc;

    AdScene(String adSceneId, String adSceneDesc) {
        this.adSceneId = adSceneId;
        this.adSceneDesc = adSceneDesc;
    }

    public String getAdSceneId() {
        return adSceneId;
    }

    public String getAdSceneDesc() {
        return adSceneDesc;
    }
}
