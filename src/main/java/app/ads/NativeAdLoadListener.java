/*
 * Reacts to a Facebook native ad request. When the ad loads, it renders NativeAdHelper's current
 * ad into the NativeAdLayout. On error, it asks NativeAdHelper to fill the FrameLayout with a
 * fallback native ad. Any exception thrown by either call is caught and dropped, so a failure here
 * never reaches the ad SDK's callback.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;

/**
 * Facebook native ad listener that shows the loaded ad in the NativeAdLayout,
 * or falls back to the container on error.
 */
public final class NativeAdLoadListener implements com.facebook.ads.NativeAdListener {

    public final Activity activity;
    public final FrameLayout container;
    public final NativeAdLayout adLayout;

    public NativeAdLoadListener(Activity activity, FrameLayout container, NativeAdLayout adLayout) {
        this.activity = activity;
        this.container = container;
        this.adLayout = adLayout;
    }

    /**
     * 当广告加载时,将广告显示到 adLayout 中。
     */

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // Only the ad currently stored in NativeAdHelper.facebookNativeAd is shown. A callback for
        // any other ad object, such as one whose field has since been reassigned, is ignored so
        // that a stale ad is not drawn.
        if (NativeAdHelper.facebookNativeAd != null && NativeAdHelper.facebookNativeAd == ad) {
            try {
                NativeAdHelper.showFacebookNativeAd(activity, adLayout);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        try {
            NativeAdHelper.loadFallbackNativeAd(activity, container);
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        // no-op
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
        // no-op
    }

    @Override
    public void onMediaDownloaded(com.facebook.ads.Ad ad) {
        // no-op
    }
}
