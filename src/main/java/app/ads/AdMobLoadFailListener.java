package app.ads;

/**
 * Minimal listener to absorb AdMob load failure callbacks.
 */
public final class AdMobLoadFailListener extends com.google.android.gms.ads.AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
