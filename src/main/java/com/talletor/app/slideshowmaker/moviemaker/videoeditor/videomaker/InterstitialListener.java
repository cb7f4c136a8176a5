/*
 * Ad listener for the splash screen that handles only the close event: it starts Main_Activity and
 * then finishes Splash_page, so back does not return to the splash.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * The splash interstitial: once it is closed, the main screen opens.
 */
public class InterstitialListener extends AdListener {
    public final Splash_page activity;

    public InterstitialListener(Splash_page owner) {
        activity = owner;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, Main_Activity.class));
        activity.finish();
    }
}
