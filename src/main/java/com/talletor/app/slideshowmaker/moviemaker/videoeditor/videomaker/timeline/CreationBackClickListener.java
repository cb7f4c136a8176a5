/*
 * Routes a tap on the back image to the activity's onBackPressed, so any change to back-key
 * handling applies to both.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.creation.My_Creation_Activity;

/**
 * The back image leaves My creations the way the back key does.
 */
public class CreationBackClickListener implements View.OnClickListener {
    public final My_Creation_Activity activity;

    public CreationBackClickListener(My_Creation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
