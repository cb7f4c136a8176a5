/*
 * Click listener that sends every click on its view to the held song-edit activity's
 * onBackPressed, so the button acts like the system back key.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class BackPressClickListener implements View.OnClickListener {

    public final All_Song_Edit_Activity activity;

    public BackPressClickListener(All_Song_Edit_Activity all_Song_Edit_activity) {
        activity = all_Song_Edit_activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
