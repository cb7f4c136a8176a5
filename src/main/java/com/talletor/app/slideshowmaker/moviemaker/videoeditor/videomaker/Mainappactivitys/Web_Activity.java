/*
 * Shows one web page, from the static AppUtils.webPageUrl, in a WebView under a toolbar titled
 * "Privacy Policy". JavaScript is on, the page starts zoomed out to its full width, pinch zoom
 * works, and link handling goes to WebViewLinkClient. The toolbar's up arrow closes the screen.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.WebViewLinkClient;
import app.util.AppUtils;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;

public class Web_Activity extends AppCompatActivity {
    public WebView webView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_web);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The toolbar setup runs only if setSupportActionBar produced an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Privacy Policy");
        }
        this.webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A 1 percent initial scale, together with overview mode and a wide viewport, opens the
        // page zoomed out to fit its width.
        this.webView.setInitialScale(1);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.setScrollbarFadingEnabled(true);
        // Pinch zoom is enabled, but the on-screen zoom buttons are hidden.
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.setWebViewClient(new WebViewLinkClient(this));
        // The URL comes from the static AppUtils.webPageUrl, which must be set before launch. If it
        // is null, the page stays blank.
        String str = AppUtils.webPageUrl;
        if (str != null) {
            this.webView.loadUrl(str);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The up arrow finishes this activity and returns to the previous screen. The superclass is
     * still called for every item.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
