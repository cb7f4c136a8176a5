/*
 * Click handler that starts Tab_Activity with the owning Main_Activity as the Intent's context;
 * the main screen keeps running underneath and is reached again with back.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.content.Intent;
import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Tab_Activity;

/**
 * Opens the gallery tabs.
 */
public class ImgMoreClickListener implements View.OnClickListener {
    public final Main_Activity activity;

    public ImgMoreClickListener(Main_Activity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Tab_Activity.class));
    }
}
