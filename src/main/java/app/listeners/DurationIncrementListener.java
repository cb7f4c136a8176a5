/*
 * Plus-button listener for the custom-duration dialog. Each click re-reads the edit field, adds
 * one second and writes the float back, so "6" becomes "7.0".
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;

public class DurationIncrementListener implements View.OnClickListener {

    public final DurationSeekBarListener owner;

    public DurationIncrementListener(DurationSeekBarListener durationSeekBarListener) {
        owner = durationSeekBarListener;
    }

    @Override
    public void onClick(View view) {
        // Non-numeric text leaves the field unchanged, and no upper limit is applied here; the OK
        // handler enforces the range.
        try {
            owner.activity.enteredSeconds = Float.parseFloat(Video_Preview_Activity.getEditText(owner.activity).getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        owner.activity.enteredSeconds++;
        Video_Preview_Activity.getEditText(owner.activity).setText(String.valueOf(owner.activity.enteredSeconds));
    }
}
