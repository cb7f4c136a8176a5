/*
 * Both entry points pass their slots straight to NativeAdHelper.loadNativeAd, so the export dialog
 * and the play screen share one request path: Facebook in adLayout first, with the AdMob fallback
 * in container.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdLayout;

/**
 * Native ad slots of the preview's export dialog and of the play screen.
 */
public class AdDisplayHelper {

    /** Fills the export dialog's ad slots. */
    public static void loadNativeAd(Activity activity, FrameLayout container, NativeAdLayout adLayout) {
        NativeAdHelper.loadNativeAd(activity, container, adLayout);
    }

    /** Fills a screen's ad slots. */
    public static void showAds(Activity activity, FrameLayout container, NativeAdLayout adLayout) {
        NativeAdHelper.loadNativeAd(activity, container, adLayout);
    }
}
