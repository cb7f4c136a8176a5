/*
 * Main-screen click handler that opens Image_Selection_Activity for a result without the
 * from_preview extra. The picker therefore runs as a fresh selection, which opens the preview when
 * done.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.content.Intent;
import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Image_Selection_Activity;

/**
 * Starts a new slideshow: opens the photo picker.
 */
public class StartClickListener implements View.OnClickListener {
    public final Main_Activity activity;

    public StartClickListener(Main_Activity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Request 2: an OK result closes the main screen too (Main_Activity.onActivityResult).
        activity.startActivityForResult(new Intent(activity, Image_Selection_Activity.class), 2);
    }
}
