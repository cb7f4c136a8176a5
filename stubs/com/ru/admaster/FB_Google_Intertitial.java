// Stand-in for the com.ru.admaster ad helper library (not served): it never has an ad; see README.
package com.ru.admaster;

import android.app.Activity;
import android.content.Context;

/**
 * The library's interstitial (Facebook, then Google). The stand-in never has an ad: showing does
 * nothing and the shown/showing flags stay false, so the callers' polling goes on at once.
 */
public final class FB_Google_Intertitial {
    public static boolean adShowing;
    public static boolean isAdShown;
    public static boolean adShown;
    public static boolean adClosed;
    public static boolean isAdClosed;
    public static boolean adFinished;

    private FB_Google_Intertitial() {
    }

    /** Requests an interstitial; none ever loads. */
    public static void loadInterstitial(Context context) {
    }

    /** Whether an interstitial has loaded; none ever does. */
    public static boolean isLoaded() {
        return false;
    }

    /** Shows a loaded interstitial; there is none. */
    public static void showAd(Activity activity) {
    }

    /** Shows a loaded interstitial; there is none. */
    public static void showInterstitial(Activity activity) {
    }

    /** A Google interstitial was closed. */
    public static void onGoogleInterstitialClosed(Context context) {
        adClosed = true;
        isAdClosed = true;
    }

    /** A Facebook interstitial was dismissed. */
    public static void onFacebookInterstitialDismissed(Activity activity) {
        adClosed = true;
        isAdClosed = true;
    }
}
