/*
 * Fast-forward button: while the song plays, it jumps ahead five seconds but not past the play
 * end. When stopped, it focuses the end marker through the activity's marker-focus handler.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class SeekForwardClick implements View.OnClickListener {
    public final All_Song_Edit_Activity activity;

    public SeekForwardClick(All_Song_Edit_Activity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        if (All_Song_Edit_Activity.isPlaying(this.activity)) {
            int pos = All_Song_Edit_Activity.getPlayer(this.activity).getCurrentPosition() + All_Song_Edit_Activity.getPlayStartOffset(this.activity) + 5000;
            // Example: position 3000, offset 1000 and end 7000 give 3000+1000+5000=9000, which is
            // clamped to 7000, so seekTo(6000) is called.
            if (pos > All_Song_Edit_Activity.getPlayEndMsec(this.activity)) {
                pos = All_Song_Edit_Activity.getPlayEndMsec(this.activity);
            }
            All_Song_Edit_Activity.getPlayer(this.activity).seekTo(pos - All_Song_Edit_Activity.getPlayStartOffset(this.activity));
            return;
        }
        All_Song_Edit_Activity.getEndMarker(this.activity).requestFocus();
        this.activity.markerFocus(All_Song_Edit_Activity.getEndMarker(this.activity));
    }
}
