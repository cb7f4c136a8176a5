/*
 * Callback handed to the Mobile Ads SDK's initialization. It keeps the splash activity but does
 * nothing on completion, so no screen waits on it.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Called when the Mobile Ads SDK has started; the splash needs nothing from it.
 */
public class MobileAdsInitListener implements OnInitializationCompleteListener {
    public final Splash_page activity;

    public MobileAdsInitListener(Splash_page owner) {
        activity = owner;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
