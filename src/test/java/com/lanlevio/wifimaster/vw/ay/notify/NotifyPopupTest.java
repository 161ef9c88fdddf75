/*
 * Drives the three popups end to end. Each test calls a real start method, opens the activity from
 * the alarm it set through Popups, clicks through the scene, and checks texts, the ad view, files
 * on disk and the log lines written by the ad and event classes. The UNotifyMgr configs are
 * static, so assertScheduledNothingWhenOff puts each flag back in finally rather than leaving a
 * popup kind off for other tests.
 */
package com.lanlevio.wifimaster.vw.ay.notify;

import static com.lanlevio.wifimaster.vw.ay.notify.Popups.context;
import static com.lanlevio.wifimaster.vw.ay.notify.Popups.openScheduled;
import static com.lanlevio.wifimaster.vw.ay.notify.Popups.scheduledIntent;
import static com.lanlevio.wifimaster.vw.ay.notify.Popups.text;
import static com.lanlevio.wifimaster.vw.ay.notify.Popups.waitForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lib.common.utils.FormatUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import core.sdk.config.notify.UNotifyMgr;
import tp.bond.wifimaster.R;

@RunWith(RobolectricTestRunner.class)
public class NotifyPopupTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Gives the message texts for one tag in the order they were written, so tests can compare
     * exact event sequences.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void lowBatteryPopupShowsLevelThenOptimisesWithAdAndEvents() throws Exception {
        BNotifyActivity.startBatteryAlarm(context(), 15);
        BaseNotifyActivity popup = openScheduled().get();

        assertTrue(text(popup, R.id.tv_title).contains("15%"));
        // Only digits may sit between the words, so the [20-40] range from the scene must already
        // be replaced by one number.
        assertTrue(text(popup, R.id.tv_action1).matches("立即优化，延长\\d+分钟"));
        assertNotNull(((ImageView) popup.findViewById(R.id.fl_content).findViewById(R.id.lottie_animation)).getDrawable());
        FrameLayout adLayout = popup.findViewById(R.id.ad_layout);
        // Exactly one ad view must be attached and visible once setup returns.
        assertEquals(1, adLayout.getChildCount());
        assertEquals(View.VISIBLE, adLayout.getVisibility());

        // Both buttons are clicked, yet the event list at the end holds one click_low_power_btn
        // and one result, so together they must start the optimisation once.
        popup.findViewById(R.id.tv_action2).performClick();
        popup.findViewById(R.id.tv_action1).performClick();
        assertEquals("正在充电优化中...", text(popup, R.id.tv_top));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_top).getVisibility());
        // waitForResult steps the main looper until fl_result shows, so the progress animation
        // must end within its frame limit; the content area is hidden afterwards.
        assertEquals("优化完成\n电量使用时间延长", waitForResult(popup));
        assertEquals(View.GONE, popup.findViewById(R.id.fl_content).getVisibility());

        // The ad view's click reaches the listener, which must log exactly one tracked click.
        adLayout.getChildAt(0).performClick();
        assertEquals(1, logged("ExternalAdTracker").size());
        assertEquals(List.of("show_low_power", "click_low_power_btn", "show_low_power_result"), logged("EventTracker"));
    }

    @Test
    public void installPopupNamesThePackageShowsItsIconAndDeletesIt() throws Exception {
        // The package holds 3000 bytes, and a png with the same base name sits beside it, where
        // getIconPath points; 3000 bytes format as 2.9KB.
        File apk = tmp.newFile("demo.apk");
        Files.write(apk.toPath(), new byte[3000]);
        Files.copy(Paths.get("src/main/res/drawable/img_lowbattery_popup.png"), tmp.getRoot().toPath().resolve("demo.png"));

        INotifyActivity.start(context(), apk.getPath());
        BaseNotifyActivity popup = openScheduled().get();
        assertTrue(text(popup, R.id.tv_title).startsWith("demo已安装完成"));
        assertNotNull(((ImageView) popup.findViewById(R.id.fl_content).findViewById(R.id.lottie_animation)).getDrawable());

        // A double click must still give the progress text and one result showing the full 3000
        // bytes.
        popup.findViewById(R.id.tv_action1).performClick();
        popup.findViewById(R.id.tv_action1).performClick();
        assertEquals("正在清理冗余安装包...", text(popup, R.id.tv_top));
        assertEquals(FormatUtils.formatSize(3000) + "垃圾文件已清理", waitForResult(popup));
        assertFalse(apk.exists());
    }

    @Test
    public void uninstallPopupDeletesTheWholeFolderAndShowsTheTotal() throws Exception {
        // A top-level file plus 1 MiB in a subfolder makes the total depend on the recursive
        // delete: 1050624 bytes, shown as 1.0MB. The folder name is kept whole in the title.
        File folder = tmp.newFolder("Residue");
        Files.write(new File(folder, "a.dat").toPath(), new byte[2048]);
        File sub = new File(folder, "cache");
        assertTrue(sub.mkdir());
        Files.write(new File(sub, "b.dat").toPath(), new byte[1024 * 1024]);

        UNotifyActivity.start(context(), folder.getPath());
        BaseNotifyActivity popup = openScheduled().get();
        assertTrue(text(popup, R.id.tv_title).startsWith("Residue已卸载"));

        popup.findViewById(R.id.tv_action1).performClick();
        assertEquals(FormatUtils.formatSize(2048 + 1024 * 1024) + "垃圾文件已清理", waitForResult(popup));
        assertFalse(folder.exists());
    }

    @Test
    public void newIntentRebindsTheOpenPopupWithoutASecondScene() throws Exception {
        BNotifyActivity.startBatteryAlarm(context(), 15);
        ActivityController<BaseNotifyActivity> controller = openScheduled();
        BaseNotifyActivity popup = controller.get();
        FrameLayout adLayout = popup.findViewById(R.id.ad_layout);
        View firstAd = adLayout.getChildAt(0);
        popup.findViewById(R.id.tv_action1).performClick();
        waitForResult(popup);

        // The same component gets level 42 while open. It must rebind in place: the title changes,
        // fl_content keeps one child instead of stacking a second scene, and the ad is reloaded as
        // a new view after the old controller is destroyed.
        controller.newIntent(new Intent(scheduledIntent()).putExtra("intent_key_battery", 42));
        assertTrue(text(popup, R.id.tv_title).contains("42%"));
        assertEquals(1, ((FrameLayout) popup.findViewById(R.id.fl_content)).getChildCount());
        assertEquals(1, adLayout.getChildCount());
        assertNotSame(firstAd, adLayout.getChildAt(0));
        assertTrue(logged("NativeAdController").stream().anyMatch(message -> message.startsWith("destroy")));

        popup.findViewById(R.id.tv_action1).performClick();
        waitForResult(popup);
        // The second optimisation after rebinding must report its own result event, two in all.
        assertEquals(2, logged("EventTracker").stream().filter("show_low_power_result"::equals).count());
    }

    @Test
    public void closeFinishesThePopupWithAFadeAndTheAdFollowsItsLifecycle() throws Exception {
        // An empty folder is enough, since only closing and the ad lifecycle are checked.
        UNotifyActivity.start(context(), tmp.newFolder("Gone").getPath());
        ActivityController<BaseNotifyActivity> controller = openScheduled();
        BaseNotifyActivity popup = controller.get();

        popup.findViewById(R.id.iv_close).performClick();
        assertTrue(popup.isFinishing());
        assertEquals(R.anim.anim_alpha_out, shadowOf(popup).getPendingTransitionExitAnimationResourceId());

        // Only the first word of each log line is compared, because the rest holds object strings.
        // The controller must be bound, resumed with the activity, then paused and destroyed.
        controller.pause().stop().destroy();
        List<String> calls = new ArrayList<>();
        for (String message : logged("NativeAdController")) {
            calls.add(message.split(" ")[0]);
        }
        assertEquals(List.of("bindActivity", "resume", "pause", "destroy"), calls);
    }

    @Test
    public void eachStartIsStoppedByItsOwnConfig() {
        // Each start must read its own config: turning that one off must leave no alarm.
        assertScheduledNothingWhenOff(UNotifyMgr.getBatteryConfig(), () -> BNotifyActivity.startBatteryAlarm(context(), 15));
        assertScheduledNothingWhenOff(UNotifyMgr.getInstallConfig(), () -> INotifyActivity.start(context(), "/sdcard/demo.apk"));
        assertScheduledNothingWhenOff(UNotifyMgr.getUninstallConfig(), () -> UNotifyActivity.start(context(), "/sdcard/Residue"));
    }

    /**
     * scheduledIntent peeks the next alarm, so any alarm left earlier in the same test would make
     * the null check fail.
     */
    private static void assertScheduledNothingWhenOff(UNotifyMgr.NotifyConfig config, Runnable start) {
        config.enabled = false;
        try {
            start.run();
            assertNull(scheduledIntent());
        } finally {
            config.enabled = true;
        }
    }
}
