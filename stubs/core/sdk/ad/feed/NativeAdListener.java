/*
 * Stand-in for the ad SDK's native ad callbacks (outside code that no registry serves).
 */
package core.sdk.ad.feed;

import android.view.View;

import core.sdk.ad.AdInfo;
import core.sdk.ad.AdSource;

public interface NativeAdListener {

    void onAdClicked(AdInfo adInfo);

    void onAdFailed();

    void onAdClosed(View adView);

    void onAdRendered(View adView);

    void onAdLoaded(NativeAdController controller, AdSource source, boolean fromLoader);
}
