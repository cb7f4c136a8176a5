/*
 * Splash start button. When the interstitial is loaded, it only shows the ad and leaves the splash
 * open. Otherwise it opens Main_Activity and finishes the splash, so back does not return to it.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.content.Intent;
import android.view.View;

/**
 * Shows the splash interstitial if it has loaded (InterstitialListener opens the main screen when
 * it closes), otherwise opens the main screen at once.
 */
public class SplashStartListener implements View.OnClickListener {
    public final Splash_page activity;

    public SplashStartListener(Splash_page owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
            return;
        }
        activity.startActivity(new Intent(activity, Main_Activity.class));
        activity.finish();
    }
}
