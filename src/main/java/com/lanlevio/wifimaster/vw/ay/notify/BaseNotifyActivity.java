/*
 * Base screen for the notice popups. Each launch intent goes to bindIntent, which lets the
 * subclass read its extras, inflates the subclass's scene layout into the content frame once,
 * fills the texts, icon and title, and requests a native ad. Tapping either action button plays
 * the subclass animation. When it ends, the content frame is swapped for the result frame and the
 * rendered ad is placed in the ad frame. The ad controller and its rendered view are kept across
 * these steps and follow the activity's pause, resume and destroy.
 */
package com.lanlevio.wifimaster.vw.ay.notify;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.wifimaster.constant.AdScene;
import com.lanlevio.wifimaster.vw.ay.wf.scene.SceneConfig;
import com.lib.common.base.BaseActivity;
import com.lib.common.utils.ScreenUtils;
import com.to.external.ExternalAdTracker;
import com.to.tosdk.AdHostActivity;

import java.util.Random;

import tp.bond.wifimaster.R;

import core.sdk.ad.AdInfo;
import core.sdk.ad.AdManager;
import core.sdk.ad.AdRequest;
import core.sdk.ad.AdSource;
import core.sdk.ad.feed.NativeAdController;
import core.sdk.ad.feed.NativeAdListener;

/**
 * 알림 팝업 화면의 기본 클래스.
 */
public abstract class BaseNotifyActivity extends BaseActivity implements AdHostActivity {

    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.ad_layout)
    FrameLayout mAdLayout;
    @BindView(R.id.fl_result)
    FrameLayout mFlResult;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.lottie_animation)
    LottieAnimationView mLottie;
    @BindView(R.id.tv_top)
    TextView mTvTop;
    @BindView(R.id.tv_bottom)
    TextView mTvBottom;

    private View mAdView;
    private NativeAdController mAdController;
    private AdRequest mAdRequest;
    /**
     * This flag is set once mAdView has been added to the ad frame and is cleared whenever a new
     * rendered view arrives, so each rendered view is added at most once.
     */
    private boolean mAdAttached = false;

    /**
     * These are views inside the inflated scene layout; they are looked up again on every
     * bindIntent rather than bound when the activity is created.
     */
    ImageView mIconView;
    TextView mTvTitle;
    TextView mTvSubtitle;
    TextView mTvAction1;
    TextView mTvAction2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Handles the launch intent; onNewIntent sends later intents that reach this instance,
        // such as SINGLE_TOP repeats, down the same path.
        bindIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        bindIntent(intent);
    }

    private void bindIntent(Intent intent) {
        // readIntent runs first so that subclass state, such as the level or the app name, is set
        // before bindTitle and bindIcon read it.
        readIntent(intent);
        // The scene layout is inflated only for the first intent; later intents reuse it and only
        // refresh its texts and click listeners.
        if (mFlContent.getChildCount() == 0) {
            View view = View.inflate(this, getScene().getLayoutId(), null);
            view.setBackgroundColor(Color.TRANSPARENT);
            mFlContent.addView(view);
        }
        mTvTitle = mFlContent.findViewById(R.id.tv_title);
        mTvSubtitle = mFlContent.findViewById(R.id.tv_subtitle);
        // The icon is the view with the lottie_animation id inside the scene layout, not mLottie,
        // which comes from the activity layout.
        mIconView = mFlContent.findViewById(R.id.lottie_animation);
        mTvAction1 = mFlContent.findViewById(R.id.tv_action1);
        mTvAction2 = mFlContent.findViewById(R.id.tv_action2);
        mTvAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction();
            }
        });
        mTvAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction();
            }
        });
        // 부제목과 버튼 문구 설정
        mTvSubtitle.setText(Html.fromHtml(resolveRandomRange(getScene().getSubtitle())));
        mTvAction1.setText(Html.fromHtml(resolveRandomRange(getScene().getPrimaryAction())));
        mTvAction2.setText(Html.fromHtml(resolveRandomRange(getScene().getSecondaryAction())));
        // This returns the screen to the content state, because a repeated intent may arrive after
        // the result frame has been shown.
        mFlContent.setVisibility(View.VISIBLE);
        mFlResult.setVisibility(View.GONE);
        // 닫기 아이콘 숨김
        mFlContent.findViewById(R.id.iv_close).setVisibility(View.GONE);
        bindProgressText(mTvTop);
        bindIcon(mIconView);
        bindTitle(mTvTitle);
        // 광고 로딩
        loadNativeAd();
    }

    private void loadNativeAd() {
        //광고 요청
        AdRequest.Builder nativeRequest = new AdRequest.Builder();
        nativeRequest.setSceneId(AdScene.NATIVE_EXTERNAL.getAdSceneId());
        nativeRequest.setSceneDesc(AdScene.NATIVE_EXTERNAL.getAdSceneDesc());
        // 광고 폭: 화면 폭에서 48dp를 뺀 값
        nativeRequest.setExpressSize(ScreenUtils.px2dp(ScreenUtils.screenWidth - ScreenUtils.dp2px(48.0F)), 0);
        nativeRequest.setAdStyle(7);
        // A fresh request is built on every call, and bindIntent calls this for every intent, so
        // one activity can make several loads.
        mAdRequest = nativeRequest.build();
        AdManager.getInstance().loadNativeAd(this, mAdRequest, new NativeAdListener() {
            @Override
            public void onAdClicked(final AdInfo adInfo) {
                ExternalAdTracker.track(adInfo);
            }

            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdClosed(View adView) {
            }

            @Override
            public void onAdRendered(View adView) {
                // The new view replaces any earlier one. The flag is cleared so that attachAdView
                // accepts it and adds it right away.
                mAdView = adView;
                mAdAttached = false;
                attachAdView();
            }

            @Override
            public void onAdLoaded(NativeAdController controller, AdSource source, boolean fromLoader) {
                // A later load replaces the controller, so the previous one is destroyed first.
                // The one that is kept receives pause, resume and destroy from the lifecycle
                // methods below.
                if (mAdController != null) {
                    mAdController.destroy();
                }
                mAdController = controller;
                mAdController.bindActivity(BaseNotifyActivity.this);
            }
        });
    }

    /**
     * 버튼 클릭 시 애니메이션을 재생하고, 끝나면 결과를 보여준다.
     */
    public void onAction() {
        // 애니메이션 재생 중에는 다시 누른 것을 무시
        if (mLottie.getVisibility() == View.VISIBLE) {
            return;
        }
        // mLottie stays VISIBLE until showResult hides it, and that is what the guard above tests.
        mTvTop.setVisibility(View.VISIBLE);
        mTvBottom.setVisibility(View.VISIBLE);
        mLottie.setVisibility(View.VISIBLE);
        // 애니메이션 재생
        playAnimation(mLottie);
        // Listeners left from an earlier tap are removed, so a finished play calls showResult only
        // once.
        mLottie.removeAllAnimatorListeners();
        mLottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 애니메이션 재생 완료
                showResult();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void showResult() {
        // INVISIBLE keeps the space of the two text lines. GONE on mLottie lets onAction accept a
        // later tap again.
        mTvTop.setVisibility(View.INVISIBLE);
        mTvBottom.setVisibility(View.INVISIBLE);
        mLottie.setVisibility(View.GONE);
        // 결과 텍스트 현시
        showResultText(mTvResult);
        mFlContent.setVisibility(View.GONE);
        mFlResult.setVisibility(View.VISIBLE);
        // 광고 표시
        attachAdView();
    }

    private void attachAdView() {
        // It needs a rendered view that has not been added yet and a bound ad frame. The frame is
        // cleared first so that it never holds two ad views.
        if (mAdView != null && !mAdAttached && mAdLayout != null) {
            mAdLayout.removeAllViews();
            mAdLayout.addView(mAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mAdLayout.setVisibility(View.VISIBLE);
            mAdAttached = true;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        finish();
        // This is called right after finish, so the screen closes with the fade-out animation and
        // no entering animation.
        overridePendingTransition(0, R.anim.anim_alpha_out);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation and releases the ad controller. Either may be null if the screen
        // closes before binding or before any ad has loaded.
        if (mLottie != null) {
            mLottie.cancelAnimation();
        }
        if (mAdController != null) {
            mAdController.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdController != null) {
            mAdController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdController != null) {
            mAdController.resume();
        }
    }

    /**
     * bindIntent calls readIntent, bindProgressText, bindIcon and bindTitle in that order;
     * onAction calls playAnimation; showResult calls showResultText. The layout is inflated only
     * once, so getScene should return the same scene for every intent.
     */
    abstract void bindIcon(ImageView imageView);

    abstract void showResultText(TextView tvResult);

    abstract void playAnimation(LottieAnimationView lottieAnimationView);

    abstract void bindTitle(TextView tvTitle);

    abstract void bindProgressText(TextView tvProgressText);

    abstract SceneConfig getScene();

    abstract void readIntent(Intent intent);

    /**
     * 문자열 안의 [최소-최대] 구간을 그 사이의 임의 숫자로 바꾼다.
     */
    protected String resolveRandomRange(String template) {
        try {
            // Example: "[3-5]" gives low 3 and high 5; nextInt(3) returns 0 to 2, and adding 3
            // gives 3, 4 or 5.
            if (template.contains("-") && template.contains("[") && template.contains("]")) {
                // Only the first bracket pair is used, and every copy of it gets the same number.
                // Any %s already in the text would also get the number, which is why callers run
                // String.format before this.
                String rangeExpr = template.substring(template.indexOf("["), template.indexOf("]") + 1);
                String tmp = template.replace(rangeExpr, "%s");
                String[] range = rangeExpr.replace("[", "").replace("]", "").split("-");
                int low = Integer.valueOf(range[0]);
                int high = Integer.valueOf(range[1]);
                Random random = new Random();
                int rval = random.nextInt(high - low + 1) + low;
                return tmp.replace("%s", String.valueOf(rval));
            }
        } catch (Exception e) {
        }
        // This is reached when no range is found or parsing throws. Examples are a null template,
        // ']' before '[', a non-number, a negative bound such as [-1-3], or high below low, which
        // makes nextInt throw. The text is then returned unchanged.
        return template;
    }
}
