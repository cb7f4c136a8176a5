/*
 * While the song plays, a click moves the start marker to the current play position, redraws, and
 * then pauses. When stopped, the click does nothing.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class SetStartClick implements View.OnClickListener {
    public final All_Song_Edit_Activity activity;

    public SetStartClick(All_Song_Edit_Activity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        if (All_Song_Edit_Activity.isPlaying(this.activity)) {
            // Uses the same conversion as the end button: player time plus the offset becomes a
            // pixel position on the waveform.
            All_Song_Edit_Activity.setStartPos(this.activity, All_Song_Edit_Activity.getWaveformView(this.activity).msToPixels(All_Song_Edit_Activity.getPlayer(this.activity).getCurrentPosition() + All_Song_Edit_Activity.getPlayStartOffset(this.activity)));
            All_Song_Edit_Activity.updateDisplay(this.activity);
            // Unlike the end button, this one also pauses playback after the marker moves.
            All_Song_Edit_Activity.handlePause(this.activity);
        }
    }
}
