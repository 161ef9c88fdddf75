/*
 * Shows a cleanup notice, gated by the uninstall config, through BaseNotifyActivity. start
 * schedules an immediate alarm that opens the screen with an app name, which readIntent keeps for
 * the title, the icon file and the clean request. Tapping the button starts the animation,
 * observes AppCleanViewModel.cleanedSize into junkSize and calls viewModel.clean. When the
 * animation ends, the stored size becomes the result text. A tracking event is reported on show,
 * on tap and on result.
 */
package com.lanlevio.wifimaster.vw.ay.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.wifimaster.func.viewmodel.AppCleanViewModel;
import com.lanlevio.wifimaster.func.util.FileNameUtils;
import com.lanlevio.wifimaster.vw.ay.wf.scene.SceneFactory;
import com.lanlevio.wifimaster.vw.ay.wf.scene.SceneConfig;
import com.lib.common.utils.FormatUtils;

import java.io.File;
import java.util.Calendar;

import core.sdk.config.notify.UNotifyMgr;
import core.sdk.stat.EventTracker;

/**
 * 앱 삭제 후 남은 파일 정리 알림 화면.
 */
public class UNotifyActivity extends BaseNotifyActivity {


    private String appName;
    private AppCleanViewModel viewModel;
    private long junkSize;
    private int sceneId = 15;
    /**
     * Field initializers run in order, so sceneId is already assigned when SceneFactory.create
     * reads it here.
     */
    private SceneConfig scene = SceneFactory.create(sceneId);


    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The ViewModel is scoped to this activity; only playAnimation uses it, after the user
        // taps.
        viewModel = new ViewModelProvider(this).get(AppCleanViewModel.class);
    }

    @Override
    void bindProgressText(TextView textView) {
        textView.setText("正在清理卸载残留文件...");
    }

    @Override
    SceneConfig getScene() {
        return scene;
    }

    /**
     * 전달된 앱 정보로 알림 화면을 즉시 띄운다.
     */
    public static void start(Context context, String appName) {
        // The method returns without scheduling unless the global switch and the uninstall config
        // are both enabled.
        if (!(UNotifyMgr.isEnabled() && UNotifyMgr.getUninstallConfig() != null && UNotifyMgr.getUninstallConfig().enabled))
            return;

        Intent intent = new Intent(context.getApplicationContext(), UNotifyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("intent_key_app_name", appName);
        // The alarm fires once, right now, through a one-shot PendingIntent with request code 0;
        // setExact keeps it on time from KitKat on.
        PendingIntent alarmIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long triggerAtTime = Calendar.getInstance().getTimeInMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, triggerAtTime, alarmIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, alarmIntent);
        }
    }


    @Override
    void bindTitle(TextView textView) {
        // The stored name is passed through FileNameUtils.getAppName and String.format; range
        // resolution and HTML parsing follow.
        String appName = FileNameUtils.getAppName(this.appName);
        textView.setText(Html.fromHtml(resolveRandomRange(String.format(scene.getTitle(), appName))));
    }

    @Override
    void readIntent(Intent intent) {
        // getStringExtra gives null when the extra is absent, and that value still flows into the
        // title, icon and clean calls.
        appName = intent.getStringExtra("intent_key_app_name");
        //发行统计数据
        EventTracker.event("show_uninstall_app")
                .report();
    }

    @Override
    void bindIcon(ImageView iconView) {
        String iconAbsPath = FileNameUtils.getIconPath(appName);
        File iconFile = new File(iconAbsPath);
        // An icon is decoded only if the file is present; otherwise the scene layout's default
        // image remains. The parameter and mIconView are the same view.
        if (iconFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(iconAbsPath);
            mIconView.setImageBitmap(bitmap);
        }
    }

    @Override
    void playAnimation(LottieAnimationView lottieAnimationView) {
        lottieAnimationView.setImageAssetsFolder("lottie/pkg_notify/images");
        lottieAnimationView.setAnimation("lottie/pkg_notify/data.json");
        lottieAnimationView.playAnimation();
        // Registering before clean means a size posted by that call reaches junkSize; the observer
        // stops with this activity's lifecycle.
        AppCleanViewModel.cleanedSize.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                junkSize = aLong;
            }
        });
        viewModel.clean(appName);
        //发行统计数据
        EventTracker.event("click_uninstall_app_btn")
                .report();
    }

    @Override
    void showResultText(TextView tvResult) {
        // The text uses whatever size had been observed when the animation finished, or 0 if
        // nothing was observed.
        tvResult.setText(FormatUtils.formatSize(junkSize) + "垃圾文件已清理");
        //发行统计数据
        EventTracker.event("show_uninstall_app_result")
                .report();
    }
}
