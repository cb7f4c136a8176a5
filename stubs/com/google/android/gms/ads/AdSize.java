// Stand-in for Google Mobile Ads (not served): it never has an ad; see README.
package com.google.android.gms.ads;

/** Banner sizes. */
public final class AdSize {
    /** Full screen width, height by screen size. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
