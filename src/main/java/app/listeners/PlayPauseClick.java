/*
 * Click handler that forwards play/pause taps to the song edit activity's static toggle, passing
 * the activity whose playback it changes.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class PlayPauseClick implements View.OnClickListener {
    public final All_Song_Edit_Activity activity;

    public PlayPauseClick(All_Song_Edit_Activity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        All_Song_Edit_Activity.togglePlayback(this.activity);
    }
}
