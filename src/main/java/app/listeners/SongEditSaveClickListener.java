/*
 * Save-button listener that first saves the current selection on the song-edit activity, then sets
 * the activity's selected song as the application's music. Both steps run on every click, whatever
 * the save produced.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;

public class SongEditSaveClickListener implements View.OnClickListener {

    public final All_Song_Edit_Activity activity;

    public SongEditSaveClickListener(All_Song_Edit_Activity all_Song_Edit_activity) {
        activity = all_Song_Edit_activity;
    }

    @Override
    public void onClick(View view) {
        All_Song_Edit_Activity.saveSelection(activity);
        App_Application.getInstance().setMusic(All_Song_Edit_Activity.getSelectedSong(activity));
    }
}
