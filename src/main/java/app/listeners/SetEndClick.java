/*
 * While the song plays, a click sets the end marker to the current play position and redraws. When
 * stopped, the click does nothing.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class SetEndClick implements View.OnClickListener {
    public final All_Song_Edit_Activity activity;

    public SetEndClick(All_Song_Edit_Activity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        if (All_Song_Edit_Activity.isPlaying(this.activity)) {
            // Player time plus the start offset gives the file position in ms, which the waveform
            // view turns into pixels, the unit the markers use.
            All_Song_Edit_Activity.setEndPos(this.activity, All_Song_Edit_Activity.getWaveformView(this.activity).msToPixels(All_Song_Edit_Activity.getPlayer(this.activity).getCurrentPosition() + All_Song_Edit_Activity.getPlayStartOffset(this.activity)));
            All_Song_Edit_Activity.updateDisplay(this.activity);
        }
    }
}
