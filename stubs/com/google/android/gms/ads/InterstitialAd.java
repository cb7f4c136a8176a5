// Stand-in for Google Mobile Ads (not served): it never has an ad; see README.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads: every load ends in onAdFailedToLoad, isLoaded stays false. */
public final class InterstitialAd implements NoFill.Holder {
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        NoFill.deliver(this);
    }

    public boolean isLoaded() {
        // Fixed false in this stub, whereas the SDK returns true once a load has succeeded.
        return false;
    }

    /** Shows nothing: there is never a loaded ad. */
    public void show() {
    }
}
