// Stand-in for the com.ru.admaster ad helper library (not served): it never has an ad; see README.
package com.ru.admaster;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdLayout;

/** Fills a screen's banner slots with an ad. The stand-in has none, so both slots stay empty. */
public final class AdBannerLoader {
    private AdBannerLoader() {
    }

    public static void load(Activity activity, FrameLayout frame, NativeAdLayout nativeAdLayout) {
    }
}
