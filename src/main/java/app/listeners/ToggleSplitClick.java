/*
 * Click handler that passes the activity's current split-mode value to its split-mode setter,
 * which handles the mode change and any display update.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class ToggleSplitClick implements View.OnClickListener {
    public final All_Song_Edit_Activity activity;

    public ToggleSplitClick(All_Song_Edit_Activity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        All_Song_Edit_Activity.setSplitMode(this.activity, All_Song_Edit_Activity.isSplitMode(this.activity));
    }
}
