/*
 * Rewind button: while the song plays, it jumps back five seconds but not before the play start.
 * When stopped, it moves focus to the start marker instead.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class SeekBackClick implements View.OnClickListener {
    public final All_Song_Edit_Activity activity;

    public SeekBackClick(All_Song_Edit_Activity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        if (All_Song_Edit_Activity.isPlaying(this.activity)) {
            // Player position is relative to the played segment, so the offset is added to get
            // file time: position 8000 plus offset 2000 minus 5000 gives 5000 ms.
            int pos = All_Song_Edit_Activity.getPlayer(this.activity).getCurrentPosition() + All_Song_Edit_Activity.getPlayStartOffset(this.activity) - 5000;
            if (pos < All_Song_Edit_Activity.getPlayStartMsec(this.activity)) {
                pos = All_Song_Edit_Activity.getPlayStartMsec(this.activity);
            }
            // Subtracting the offset turns file time back into player time before seeking.
            All_Song_Edit_Activity.getPlayer(this.activity).seekTo(pos - All_Song_Edit_Activity.getPlayStartOffset(this.activity));
            return;
        }
        All_Song_Edit_Activity.getStartMarker(this.activity).requestFocus();
        this.activity.markerFocus(All_Song_Edit_Activity.getStartMarker(this.activity));
    }
}
