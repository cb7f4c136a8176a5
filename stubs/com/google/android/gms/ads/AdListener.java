// Stand-in for Google Mobile Ads (not served): it never has an ad; see README.
package com.google.android.gms.ads;

/** Callbacks of an ad request. The stand-in only ever calls onAdFailedToLoad. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
