/*
 * Main-screen click handler that starts More_App_Activity on top of Main_Activity, which stays
 * open beneath it.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.content.Intent;
import android.view.View;

/**
 * Opens the more-apps screen.
 */
public class MoreClickListener implements View.OnClickListener {
    public final Main_Activity activity;

    public MoreClickListener(Main_Activity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, More_App_Activity.class));
    }
}
