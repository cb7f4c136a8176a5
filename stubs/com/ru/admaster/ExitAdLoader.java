// Stand-in for the com.ru.admaster ad helper library (not served): it never has an ad; see README.
package com.ru.admaster;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdLayout;

/** Fills the exit dialog's ad slots. The stand-in has no ad, so both slots stay empty. */
public final class ExitAdLoader {
    private ExitAdLoader() {
    }

    public static void load(Activity activity, FrameLayout frame, NativeAdLayout nativeAdLayout) {
    }
}
