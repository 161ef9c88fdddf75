/*
 * Runs one popup chosen by system properties, battery at level 15 by default, and prints its four
 * texts with no assertions. Install and uninstall take a path; battery takes an integer level.
 */
package com.lanlevio.wifimaster.vw.ay.notify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tp.bond.wifimaster.R;

/**
 * The README's start command, outside the default test run:
 * mvn -B test -Dtest=StartPopup -Dpopup=battery|install|uninstall -Dvalue=LEVEL_OR_PATH
 * calls the popup's real start method, opens the activity from the alarm that it set and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPopup {

    @Test
    public void start() throws Exception {
        String popup = System.getProperty("popup", "battery");
        String value = System.getProperty("value", "15");
        switch (popup) {
            case "battery":
                // parseInt throws NumberFormatException for a path or any other non-number value,
                // before anything is started.
                BNotifyActivity.startBatteryAlarm(Popups.context(), Integer.parseInt(value));
                break;
            case "install":
                INotifyActivity.start(Popups.context(), value);
                break;
            case "uninstall":
                UNotifyActivity.start(Popups.context(), value);
                break;
            default:
                // An unknown name fails the run rather than falling back to a default popup.
                throw new IllegalArgumentException("-Dpopup takes battery, install or uninstall");
        }
        // If that popup's config is off, no alarm is set and openScheduled fails on the null
        // intent.
        BaseNotifyActivity screen = Popups.openScheduled().get();
        System.out.println("title:    " + Popups.text(screen, R.id.tv_title));
        System.out.println("subtitle: " + Popups.text(screen, R.id.tv_subtitle));
        System.out.println("action 1: " + Popups.text(screen, R.id.tv_action1));
        System.out.println("action 2: " + Popups.text(screen, R.id.tv_action2));
    }
}
