/*
 * Splash-screen click handler that stores the privacy policy string in the shared
 * AppUtils.webPageUrl and only then starts Web_Activity. The order matters, because the page shown
 * is whatever that shared field holds when Web_Activity loads.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.content.Intent;
import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Web_Activity;

import app.util.AppUtils;

/**
 * Opens the privacy policy page in Web_Activity.
 */
public class PrivacyClickListener implements View.OnClickListener {
    public final Splash_page activity;

    public PrivacyClickListener(Splash_page owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Web_Activity loads the URL held in AppUtils.webPageUrl.
        AppUtils.webPageUrl = activity.getString(R.string.privacy_policy_url);
        activity.startActivity(new Intent(activity, Web_Activity.class));
    }
}
