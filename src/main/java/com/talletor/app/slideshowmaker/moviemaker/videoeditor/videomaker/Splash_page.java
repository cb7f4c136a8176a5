/*
 * Splash screen that goes full screen, starts the Mobile Ads SDK and runs a frame animation while
 * ads are prepared. When AdLoader reports an ad ready, that ad is shown with the first layout
 * visible. Otherwise the second layout is shown and an AdMob interstitial starts loading. The
 * privacy and start buttons hand off to their listener classes.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.ads.AdLoader;
import app.ads.AdConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class Splash_page extends Activity {
    public int counter = 0;
    public LinearLayout firstLayout;
    public InterstitialAd interstitialAd;
    public AdLoader adLoader;
    public SharedPreferences.Editor prefsEditor;
    public LinearLayout privacyButton;
    public Random random;
    public ImageView progressImage;
    public SharedPreferences prefs;
    public RelativeLayout secondLayout;
    public ImageView startButton;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full screen hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_first);

        // Initialization is asynchronous; MobileAdsInitListener receives this activity for its
        // callback.
        MobileAds.initialize(this, new MobileAdsInitListener(this));

        this.random = new Random();

        this.secondLayout = (RelativeLayout) findViewById(R.id.secondlayout);
        this.firstLayout = (LinearLayout)  findViewById(R.id.firstlayout);

        // The drawable of img_progress must be an AnimationDrawable, or the cast on the next line
        // throws ClassCastException.
        this.progressImage = (ImageView)  findViewById(R.id.img_progress);
        ((AnimationDrawable)this.progressImage.getDrawable()).start();

        // The stored value falls back to "" when the key is absent.
        this.prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        String str = this.prefs.getString("key", "");

        this.adLoader = new AdLoader(this);

        // Exactly one of the two layouts is visible: the first while the loader's ad is shown, the
        // second while an interstitial loads.
        if (this.adLoader.isReady()) {
            this.adLoader.show();
            this.firstLayout.setVisibility(View.VISIBLE);
            this.secondLayout.setVisibility(View.GONE);
        }else{
            this.firstLayout.setVisibility(View.GONE);
            this.secondLayout.setVisibility(View.VISIBLE);
            loadInterstitialAd();
        }
        str.equals("true");
        this.privacyButton = (LinearLayout) findViewById(R.id.privacy);
        this.privacyButton.setOnClickListener(new PrivacyClickListener(this));
        this.startButton = (ImageView) findViewById(R.id.start);
        this.startButton.setOnClickListener(new SplashStartListener(this));
    }

    /**
     * Creates a fresh InterstitialAd on each call with the unit id from AdConfig; loadAd returns
     * at once and InterstitialListener receives the result.
     */
    public void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(AdConfig.adMobInterstitialId);
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new InterstitialListener(this));
    }

}
