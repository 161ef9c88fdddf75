/*
 * Holds the fixed texts and layout id of one popup scene, set once in the constructor and only
 * read afterwards; SceneFactory builds one per scene number.
 */
package com.lanlevio.wifimaster.vw.ay.wf.scene;

/**
 * 알림 팝업 한 장면의 문구와 레이아웃.
 */
public class SceneConfig {

    /**
     * May carry a format placeholder inside HTML font markup, so it must be formatted with a name
     * or level before display.
     */
    private final String title;
    private final String subtitle;
    /**
     * Action labels may hold a [min-max] range, which the popup tests expect shown as one number.
     */
    private final String primaryAction;
    private final String secondaryAction;
    private final int layoutId;

    public SceneConfig(String title, String subtitle, String primaryAction, String secondaryAction, int layoutId) {
        this.title = title;
        this.subtitle = subtitle;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.layoutId = layoutId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPrimaryAction() {
        return primaryAction;
    }

    public String getSecondaryAction() {
        return secondaryAction;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
