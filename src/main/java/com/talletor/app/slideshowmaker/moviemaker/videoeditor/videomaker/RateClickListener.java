/*
 * Main-screen click handler that delegates to Main_Activity.openStore, which does the store
 * opening.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.view.View;

/**
 * Opens this app's store page so the user can rate it.
 */
public class RateClickListener implements View.OnClickListener {
    public final Main_Activity activity;

    public RateClickListener(Main_Activity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.openStore();
    }
}
