// Stand-in for the com.ru.admaster ad helper library (not served): it never has an ad; see README.
package com.ru.admaster;

import android.app.Activity;

/** The library's rate-this-app prompt. The stand-in never prompts. */
public final class AppRater {
    private AppRater() {
    }

    public static void rate(Activity activity, String packageName) {
    }
}
