/*
 * Shared steps of the popup tests. A start method leaves an alarm, scheduledIntent reads the saved
 * intent of its PendingIntent, and openScheduled builds and sets up the activity class named
 * there. runUntil and waitForResult then advance the main looper in 16 ms steps until the screen
 * reaches the wanted state.
 */
package com.lanlevio.wifimaster.vw.ay.notify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import tp.bond.wifimaster.R;

/** Opens the popup that a start method scheduled, as the alarm would, and drives its main looper. */
final class Popups {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The intent of the alarm that the last start method set, or null where none is set. */
    static Intent scheduledIntent() {
        AlarmManager am = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        // Peeking doesn't remove the alarm, so calling this again gives the same intent.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        return alarm == null ? null : shadowOf(alarm.operation).getSavedIntent();
    }

    @SuppressWarnings("unchecked")
    static ActivityController<BaseNotifyActivity> openScheduled() throws ClassNotFoundException {
        Intent intent = scheduledIntent();
        // The class comes from the intent's component, so each start method decides which popup
        // subclass opens. With no alarm set, intent is null and this line throws a
        // NullPointerException.
        Class<BaseNotifyActivity> cls = (Class<BaseNotifyActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Runs the main looper until the result shows (the animation has ended), and gives its text. */
    static String waitForResult(Activity activity) throws InterruptedException {
        runUntil(() -> activity.findViewById(R.id.fl_result).getVisibility() == View.VISIBLE);
        return text(activity, R.id.tv_result);
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 steps of 16 ms, about 8 s of looper time; the 2 ms sleep gives real time to
        // any work on other threads.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(2);
        }
        // Checked again after the loop, so a condition met on the last step still passes.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
