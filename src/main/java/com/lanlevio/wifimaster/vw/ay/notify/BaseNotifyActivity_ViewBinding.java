/*
 * Connects BaseNotifyActivity's annotated view fields to views found under the given root and
 * routes clicks on the close icon to onClose; unbind undoes both. Each lookup throws if the id is
 * missing or has another type, and the quoted field or method name appears in the error message.
 */
package com.lanlevio.wifimaster.vw.ay.notify;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import tp.bond.wifimaster.R;

public class BaseNotifyActivity_ViewBinding implements Unbinder {
  private BaseNotifyActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View closeView;

  @UiThread
  public BaseNotifyActivity_ViewBinding(final BaseNotifyActivity target, View source) {
    this.target = target;

    View view;
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", FrameLayout.class);
    target.mFlResult = Utils.findRequiredViewAsType(source, R.id.fl_result, "field 'mFlResult'", FrameLayout.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mLottie = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'mLottie'", LottieAnimationView.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mTvBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    closeView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not run onClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNotifyActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContent = null;
    target.mAdLayout = null;
    target.mFlResult = null;
    target.mTvResult = null;
    target.mLottie = null;
    target.mTvTop = null;
    target.mTvBottom = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
