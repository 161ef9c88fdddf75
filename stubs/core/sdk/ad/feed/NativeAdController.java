/*
 * Stand-in for the ad SDK's handle on a loaded native ad (an ad service, not rebuilt here):
 * each call writes a log line.
 */
package core.sdk.ad.feed;

import android.util.Log;

import com.to.tosdk.AdHostActivity;

import core.sdk.ad.AdInfo;

public class NativeAdController {

    private static final String TAG = "NativeAdController";

    private final AdInfo adInfo;

    public NativeAdController(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void bindActivity(AdHostActivity activity) {
        Log.i(TAG, "bindActivity " + activity + " " + adInfo);
    }

    public void pause() {
        Log.i(TAG, "pause " + adInfo);
    }

    public void resume() {
        Log.i(TAG, "resume " + adInfo);
    }

    public void destroy() {
        Log.i(TAG, "destroy " + adInfo);
    }
}
