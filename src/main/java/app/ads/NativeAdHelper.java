/*
 * Loads native ads in two stages that share one static field. loadNativeAd replaces
 * facebookNativeAd with a fresh request and gives its NativeAdLoadListener the container and
 * layout. showFacebookNativeAd renders whatever that field holds when it is called.
 * loadFallbackNativeAd starts an AdMob request whose listener puts the ad in container, and
 * populateUnifiedNativeAdView fills that view's texts and binds the ad to it.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;

/**
 * Native ads: a Facebook native ad first, an AdMob native ad in the container when it fails.
 */
public class NativeAdHelper {

    /** The Facebook native ad of the latest request; NativeAdLoadListener shows only this one. */
    public static NativeAd facebookNativeAd;

    /**
     * Requests a Facebook native ad for adLayout; on error the AdMob fallback fills container.
     */
    public static void loadNativeAd(Activity activity, FrameLayout container, NativeAdLayout adLayout) {
        facebookNativeAd = new NativeAd(activity, AdConfig.fbNativeId);
        facebookNativeAd.setAdListener(new NativeAdLoadListener(activity, container, adLayout));
        facebookNativeAd.loadAd();
    }

    /** Shows the loaded Facebook native ad in adLayout, in the SDK's own template. */
    public static void showFacebookNativeAd(Activity activity, NativeAdLayout adLayout) {
        View adView = NativeAdView.render(activity, facebookNativeAd);
        // Clearing first keeps a reused slot at a single ad view, instead of stacking one render
        // per load.
        adLayout.removeAllViews();
        adLayout.addView(adView);
    }

    /** Requests an AdMob native ad; UnifiedNativeAdListener puts it in container. */
    public static void loadFallbackNativeAd(Activity activity, FrameLayout container) {
        AdLoader adLoader = new AdLoader.Builder(activity, AdConfig.adMobNativeId)
                .forUnifiedNativeAd(new UnifiedNativeAdListener(activity, container))
                .withAdListener(new AdMobLoadFailListener())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** Puts the ad's texts into the views of the google_native layout. */
    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The asset views are registered before their texts are set through the getters, and
        // before setNativeAd, which binds the ad to the views registered at that point. The casts
        // need these ids to be TextViews or subclasses.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getVideoController();
        // Only ads with video content get lifecycle callbacks; for image ads the controller is
        // left as it is.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoEndCallback());
        }
    }
}
