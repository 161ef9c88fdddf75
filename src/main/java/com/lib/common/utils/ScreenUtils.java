/*
 * Uses the system display metrics, not a screen's own. screenWidth is copied once when the class
 * loads, and the conversions round to the nearest pixel: 10 dp at density 2.75 gives 28.
 */
package com.lib.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 화면 크기와 dp/px 변환.
 */
public class ScreenUtils {

    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();

    /**
     * 화면 폭(px).
     */
    public static int screenWidth = METRICS.widthPixels;

    public static int dp2px(float dp) {
        return Math.round(dp * METRICS.density);
    }

    public static int px2dp(float px) {
        return Math.round(px / METRICS.density);
    }
}
