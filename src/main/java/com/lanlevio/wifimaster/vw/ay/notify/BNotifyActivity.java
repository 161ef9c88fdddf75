/*
 * Shows the low-battery notice through BaseNotifyActivity. startBatteryAlarm schedules an
 * immediate alarm that opens this activity with a battery level, and readIntent keeps that level.
 * The base class then calls the hooks here for the level-based title, the fixed texts, the icon
 * and the battery animation. A tracking event is reported when the screen is bound, when the
 * button starts the animation and when the result shows.
 */
package com.lanlevio.wifimaster.vw.ay.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.wifimaster.vw.ay.wf.scene.SceneFactory;
import com.lanlevio.wifimaster.vw.ay.wf.scene.SceneConfig;

import java.util.Calendar;

import tp.bond.wifimaster.R;

import core.sdk.config.notify.UNotifyMgr;
import core.sdk.stat.EventTracker;

/**
 * 저전량 알림 화면.
 */
public class BNotifyActivity extends BaseNotifyActivity {

    private int batteryLevel;
    private int sceneId = 16;
    /**
     * Field initializers run in declaration order, so sceneId is already set when
     * SceneFactory.create reads it.
     */
    private SceneConfig scene = SceneFactory.create(sceneId);

    /**
     * 전달된 배터리 잔량으로 알림 화면을 즉시 띄운다.
     */
    public static void startBatteryAlarm(Context context, int power) {
        // 설정이 꺼져 있으면 표시하지 않음
        if (!(UNotifyMgr.isEnabled() && UNotifyMgr.getBatteryConfig() != null && UNotifyMgr.getBatteryConfig().enabled)) return;

        // NEW_TASK lets a non-activity context start the screen, and SINGLE_TOP sends a repeat
        // launch to onNewIntent while this screen is on top.
        Intent intent = new Intent(context.getApplicationContext(), BNotifyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("intent_key_battery", power);
        PendingIntent alarmIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The trigger time is now, so the alarm fires at once; from KitKat on, set may be
        // deferred, so setExact is used there.
        long triggerAtTime = Calendar.getInstance().getTimeInMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, triggerAtTime, alarmIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, alarmIntent);
        }
    }

    @Override
    void bindTitle(TextView tvTitle) {
        // String.format inserts the level first; any [low-high] range in the title is resolved
        // after that, and the HTML is parsed last.
        tvTitle.setText(Html.fromHtml(resolveRandomRange(String.format(scene.getTitle(), batteryLevel))));
    }

    @Override
    void bindProgressText(TextView tv) {
        tv.setText("正在充电优化中...");
    }

    @Override
    SceneConfig getScene() {
        return scene;
    }

    @Override
    void readIntent(Intent intent) {
        // The level is 20 when the extra is absent. This runs for every bound intent, including
        // ones from onNewIntent, so the show event can be reported more than once.
        batteryLevel = intent.getIntExtra("intent_key_battery", 20);
        //发行统计数据
        EventTracker.event("show_low_power")
                .report();
    }

    @Override
    void bindIcon(ImageView iconView) {
        iconView.setImageResource(R.drawable.img_lowbattery_popup);
    }

    @Override
    void playAnimation(LottieAnimationView lottieAnimationView) {
        lottieAnimationView.setImageAssetsFolder("lottie/battery_notify/images");
        lottieAnimationView.setAnimation("lottie/battery_notify/data.json");
        lottieAnimationView.playAnimation();
        //发行统计数据
        EventTracker.event("click_low_power_btn")
                .report();
    }

    @Override
    void showResultText(TextView tvResult) {
        tvResult.setText("优化完成\n电量使用时间延长");
        //发行统计数据
        EventTracker.event("show_low_power_result")
                .report();
    }
}
