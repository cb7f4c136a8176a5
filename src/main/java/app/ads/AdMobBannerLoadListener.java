package app.ads;

/**
 * Banner ad listener that marks AdMob banner as loaded.
 */
public final class AdMobBannerLoadListener extends com.google.android.gms.ads.AdListener {
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Only ever set to true here.
        AdConfig.adMobBannerLoaded = true;
    }
}
