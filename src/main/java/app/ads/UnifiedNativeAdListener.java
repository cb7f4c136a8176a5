/*
 * When AdMob delivers a unified native ad, inflates the google_native layout, fills it through
 * NativeAdHelper.populateUnifiedNativeAdView and puts it into the container.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;

/**
 * Unified native ad callback that populates Google's native ad layout.
 */
public final class UnifiedNativeAdListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final Activity activity;
    public final FrameLayout container;

    public UnifiedNativeAdListener(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
        // Inflated with a null parent, so the root layout params from the XML are not applied; the
        // view gets default params when it is added to the container.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native, null);
        NativeAdHelper.populateUnifiedNativeAdView(unifiedNativeAd, adView);
        // Clearing first keeps exactly one ad view in the container, replacing whatever was shown
        // before.
        container.removeAllViews();
        container.addView(adView);
    }
}
