/*
 * Follows the same request path as AdDisplayHelper: it delegates to NativeAdHelper.loadNativeAd,
 * so the banner shares the static facebookNativeAd with the other ad slots.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdLayout;

/**
 * Native ad banner of the creations list.
 */
public class NativeAdLoader {

    /** Fills the banner slots: Facebook in adLayout, the AdMob fallback in container. */
    public static void loadNativeBanner(Activity activity, FrameLayout container, NativeAdLayout adLayout) {
        NativeAdHelper.loadNativeAd(activity, container, adLayout);
    }
}
