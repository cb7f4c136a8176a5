/*
 * Click handler that starts My_Creation_Activity with the owning Main_Activity as the Intent's
 * context; the main screen is not finished, so it stays on the back stack.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.content.Intent;
import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.creation.My_Creation_Activity;

/**
 * Opens the list of videos made so far.
 */
public class CreationClickListener implements View.OnClickListener {
    public final Main_Activity activity;

    public CreationClickListener(Main_Activity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, My_Creation_Activity.class));
    }
}
