/*
 * Stand-in for the ad SDK's click tracker of ads shown outside the app's own screens (an ad service,
 * not rebuilt here): writes a log line.
 */
package com.to.external;

import android.util.Log;

import core.sdk.ad.AdInfo;

public class ExternalAdTracker {

    public static void track(AdInfo adInfo) {
        Log.i("ExternalAdTracker", "click " + adInfo);
    }
}
