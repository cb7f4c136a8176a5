/*
 * Puts a Facebook banner into the given LinearLayout. Through BannerFallbackAdListener, it loads
 * an AdMob smart banner into the given RelativeLayout when the Facebook banner reports an error.
 * Both banner views are kept in static fields, so each call replaces the view stored by the
 * previous one.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

/**
 * 设置横幅广告
 */
public class AdBannerHelper extends Activity {

    public static AdView fbBannerView;
    public static com.google.android.gms.ads.AdView adMobBannerView;

    /**
     * 加载Facebook 横幅广告
     */
    public static void loadFacebookBanner(Activity activity, LinearLayout fbLayout, RelativeLayout admobLayout) {

        fbBannerView = new AdView(activity, AdConfig.fbBannerId, AdSize.BANNER_HEIGHT_50);
        fbLayout.addView(fbBannerView);
        fbBannerView.loadAd();
        // The listener is attached after loadAd has been called; the RelativeLayout passed in here
        // is where the AdMob fallback banner is added on error.
        fbBannerView.setAdListener(new BannerFallbackAdListener(activity, admobLayout));

    }

    /**
     *  加载AdMob 横幅广告
     */
    public static void loadAdMobBanner(Context ctx, RelativeLayout layout) {

        adMobBannerView = new com.google.android.gms.ads.AdView(ctx);
        adMobBannerView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adMobBannerView.setAdUnitId(AdConfig.adMobBannerId);
        // The view is added to the layout before its request is built and loaded.
        layout.addView(adMobBannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobBannerView.loadAd(adRequest);

    }
}
