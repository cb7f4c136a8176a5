/*
 * Holds the app's ad unit ids as mutable static strings, plus a flag that AdMobBannerLoadListener
 * sets once an AdMob banner has loaded. The two static initializers run in source order when the
 * class is first used and overwrite the empty defaults of the AdMob fields they assign. The
 * Facebook ids are not assigned here and keep their field initial values.
 */
package app.ads;

/**
 * Central place for the ad unit ids and ad state used by the app.
 */
public class AdConfig {

    public static String adPlaceholderId = "";
    public static String adMobAppId = "";
    public static String adMobInterstitialId = "";
    public static String adMobRewardedId = "";
    public static String adMobNativeId = "";
    public static String adMobInterstitialId2 = "";
    public static String adMobBannerId = "";
    public static String fbInterstitialId = "";
    public static String fbNativeId = "";
    public static String fbRewardedId = "";
    public static String fbBannerId = "";


    /**
     * 广告加载设置
     */
    public static boolean adMobBannerLoaded = false;

    static {
        adMobAppId = "YOUR_ADMOB_APP_ID";
        adMobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
        adMobRewardedId = "YOUR_ADMOB_REWARDED_ID";
        adMobNativeId = "YOUR_ADMOB_NATIVE_ID";

        adMobInterstitialId2 = "YOUR_ADMOB_INTERSTITIAL_ID_2";

    }

    static {
        adMobBannerId = "YOUR_ADMOB_BANNER_ID";
    }
}
