/*
 * Forwards AdMob interstitial events to FB_Google_Intertitial. Closing the ad sets its static
 * adFinished flag and then calls onGoogleInterstitialClosed with the stored activity. A load
 * failure only sets the flag.
 */
package app.ads;

import android.app.Activity;

import com.ru.admaster.FB_Google_Intertitial;

/**
 * AdMob interstitial listener that notifies FB_Google_Intertitial when the ad closes or fails to load.
 */

public final class AdMobInterstitialListener extends com.google.android.gms.ads.AdListener {
    public final Activity activity;

    public AdMobInterstitialListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * 当插页广告关闭时调用
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The flag is set before the close handler runs, so that handler already sees the ad as
        // finished.
        FB_Google_Intertitial.adFinished = true;
        FB_Google_Intertitial.onGoogleInterstitialClosed(activity);
    }

    /**
     * 当广广告失败加载时调用
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        FB_Google_Intertitial.adFinished = true;
    }

    /**
     * 当广告加载时调用
     */
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
