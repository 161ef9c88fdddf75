/*
 * Builds a new SceneConfig on every call, all with the same layout; callers must check for the
 * null given to unknown numbers.
 */
package com.lanlevio.wifimaster.vw.ay.wf.scene;

import tp.bond.wifimaster.R;

/**
 * 장면 번호로 알림 팝업의 장면을 만든다: 14 남은 설치 파일, 15 삭제 잔여 파일, 16 저전량.
 */
public class SceneFactory {

    public static SceneConfig create(int id) {
        switch (id) {
            case 14:
                // %s takes the app name, e.g. demo from demo.apk, inside red font markup that
                // needs HTML rendering to show its colour.
                return new SceneConfig("<font color='#E53935'>%s</font>已安装完成，安装包可清理",
                        "安装包已无用处，清理后可释放空间",
                        "立即清理", "一键清理", R.layout.layout_notify_scene);
            case 15:
                return new SceneConfig("<font color='#E53935'>%s</font>已卸载，发现残留文件",
                        "卸载残留占用存储空间，建议立即清理",
                        "立即清理", "一键清理", R.layout.layout_notify_scene);
            case 16:
                // %d takes the level and %% leaves one percent sign, so 15 gives 15%. The
                // bracketed minute ranges are left for resolveRandomRange to turn into one number
                // each.
                return new SceneConfig("电量仅剩<font color='#E53935'>%d%%</font>",
                        "多个应用正在后台耗电",
                        "立即优化，延长[20-40]分钟", "一键省电，可多用[10-30]分钟", R.layout.layout_notify_scene);
            default:
                return null;
        }
    }
}
