/*
 * Turns text typed into the start or end field of All_Song_Edit_Activity into a waveform position.
 * The text is parsed as seconds, converted to pixels by the waveform view, stored as the start or
 * end position, and the display is then updated. Only the focused field is applied, so text that
 * SongEditTextRefresher writes into an unfocused field does not feed back into the positions.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class SongEditTextWatcher implements TextWatcher {

    public final All_Song_Edit_Activity activity;

    public SongEditTextWatcher(All_Song_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable charSequence) {
        if (All_Song_Edit_Activity.getStartText(activity).hasFocus()) {
            // Partial or invalid input, such as a lone minus sign or a letter, throws
            // NumberFormatException and is ignored. The position then stays unchanged until the
            // text parses.
            try {
                All_Song_Edit_Activity.setStartPos(activity, All_Song_Edit_Activity.getWaveformView(activity).secondsToPixels(Double.parseDouble(All_Song_Edit_Activity.getStartText(activity).getText().toString())));
                All_Song_Edit_Activity.updateDisplay(activity);
            } catch (NumberFormatException e) {
            }
        }
        if (All_Song_Edit_Activity.getEndText(activity).hasFocus()) {
            try {
                All_Song_Edit_Activity.setEndPos(activity, All_Song_Edit_Activity.getWaveformView(activity).secondsToPixels(Double.parseDouble(All_Song_Edit_Activity.getEndText(activity).getText().toString())));
                All_Song_Edit_Activity.updateDisplay(activity);
            } catch (NumberFormatException e2) {
            }
        }
    }
}
