// Stand-in for Google Mobile Ads (not served): it never has an ad; see README.
package com.google.android.gms.ads;

/** An ad request; carries nothing in the stand-in. */
public final class AdRequest {
    /** The error code a load without an ad ends in. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
