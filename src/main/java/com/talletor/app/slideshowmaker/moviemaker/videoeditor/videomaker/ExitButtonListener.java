/*
 * Exit handler that dismisses the owning activity's exitDialog first; finishAffinity then closes
 * this activity and the ones below it in its task.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.view.View;

/**
 * The exit dialog's button: closes the dialog and the app.
 */
public class ExitButtonListener implements View.OnClickListener {
    public final Main_Activity activity;

    public ExitButtonListener(Main_Activity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.finishAffinity();
    }
}
