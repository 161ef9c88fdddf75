/*
 * Stand-in for the remote notify settings (outside code that no registry serves): the settings
 * that the app's server would hand out, held in the process, all on by default.
 */
package core.sdk.config.notify;

public class UNotifyMgr {

    private static final NotifyConfig BATTERY = new NotifyConfig();
    private static final NotifyConfig INSTALL = new NotifyConfig();
    private static final NotifyConfig UNINSTALL = new NotifyConfig();

    /** The server's master switch for these popups. */
    public static boolean isEnabled() {
        return true;
    }

    public static NotifyConfig getBatteryConfig() {
        return BATTERY;
    }

    public static NotifyConfig getInstallConfig() {
        return INSTALL;
    }

    public static NotifyConfig getUninstallConfig() {
        return UNINSTALL;
    }

    public static class NotifyConfig {
        public boolean enabled = true;
    }
}
