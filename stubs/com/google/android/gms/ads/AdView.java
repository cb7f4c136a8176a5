// Stand-in for Google Mobile Ads (not served): it never has an ad; see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view that stays empty: every load ends in onAdFailedToLoad. */
public final class AdView extends FrameLayout implements NoFill.Holder {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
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

    /**
     * Ad size and unit id are not checked here, whereas the SDK throws IllegalStateException when
     * either is unset.
     */
    public void loadAd(AdRequest request) {
        NoFill.deliver(this);
    }
}
