/*
 * Thin wrapper tying FB_Google_Intertitial to one activity: isReady asks the library whether an
 * interstitial is loaded, and show displays it over the activity given at construction.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.ads;

import android.app.Activity;

import com.ru.admaster.FB_Google_Intertitial;

/**
 * Shows the interstitial that App_Application.requestAds loaded, when there is one.
 */
public class AdLoader {
    public final Activity activity;

    public AdLoader(Activity activity) {
        this.activity = activity;
    }

    /** True once an interstitial has loaded; never while there is no ad. */
    public boolean isReady() {
        return FB_Google_Intertitial.isLoaded();
    }

    public void show() {
        FB_Google_Intertitial.showAd(activity);
    }
}
