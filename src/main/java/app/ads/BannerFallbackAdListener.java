package app.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Fallback [AdListener] for banner ads that loads an AdMob banner when a Facebook banner fails.
 */
public final class BannerFallbackAdListener implements AdListener {
    public final Activity activity;
    public final RelativeLayout layout;

    public BannerFallbackAdListener(Activity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        // Every Facebook banner error adds an AdMob banner to the given layout, creating a new
        // banner view on each call.
        AdBannerHelper.loadAdMobBanner(activity, layout);
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // no-op
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        // no-op
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
        // no-op
    }
}
