// Stand-in for Google Mobile Ads (not served): it never has an ad; see README.
package com.google.android.gms.ads.initialization;

/** Result of MobileAds.initialize; nothing is read from it. */
public interface InitializationStatus {
}
