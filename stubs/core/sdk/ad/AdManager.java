/*
 * Stand-in for the ad SDK's entry point (an ad service, not rebuilt here): loadNativeAd makes a
 * plain placeholder ad view, one solid colour with the word 广告, and reports it to the listener.
 */
package core.sdk.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.sdk.ad.feed.NativeAdController;
import core.sdk.ad.feed.NativeAdListener;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void loadNativeAd(Activity activity, final AdRequest request, final NativeAdListener listener) {
        Log.i("AdManager", "loadNativeAd " + request.getAdInfo() + " style " + request.getAdStyle());
        float density = activity.getResources().getDisplayMetrics().density;
        TextView adView = new TextView(activity);
        adView.setText("广告");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(255, 143, 0));
        int height = request.getExpressHeight() > 0
                ? Math.round(request.getExpressHeight() * density) : Math.round(80 * density);
        adView.setLayoutParams(new ViewGroup.LayoutParams(Math.round(request.getExpressWidth() * density), height));
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(request.getAdInfo());
            }
        });
        listener.onAdLoaded(new NativeAdController(request.getAdInfo()), AdSource.PLACEHOLDER, true);
        listener.onAdRendered(adView);
    }
}
