/*
 * Handles Facebook interstitial callbacks, and only dismissal does anything: it sets
 * FB_Google_Intertitial.adFinished and hands the stored activity to
 * onFacebookInterstitialDismissed. Load, error, click, impression and display callbacks are all
 * ignored, so an ad that fails to load never sets the flag through this listener.
 */
package app.ads;

import android.app.Activity;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ru.admaster.FB_Google_Intertitial;

/**
 * Facebook interstitial listener that notifies FB_Google_Intertitial when the ad is dismissed.
 */

public final class InterstitialDismissListener implements InterstitialAdListener {

    public final Activity activity;

    public InterstitialDismissListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * 当插页广告关闭时调用
     */
    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        // Setting the flag first means the dismissal handler already sees the ad as finished.
        FB_Google_Intertitial.adFinished = true;
        FB_Google_Intertitial.onFacebookInterstitialDismissed(activity);
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // no-op
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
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

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
        // no-op
    }
}
