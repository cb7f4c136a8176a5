package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;

public class DurationDecrementListener implements View.OnClickListener {

    public final DurationSeekBarListener owner;

    public DurationDecrementListener(DurationSeekBarListener durationSeekBarListener) {
        owner = durationSeekBarListener;
    }

    @Override
    public void onClick(View view) {
        // The field is re-parsed on each click, so typed edits count. Non-numeric text leaves the
        // field as it is. "6" becomes "5.0", with no lower limit applied.
        try {
            owner.activity.enteredSeconds = Float.parseFloat(Video_Preview_Activity.getEditText(owner.activity).getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        owner.activity.enteredSeconds--;
        Video_Preview_Activity.getEditText(owner.activity).setText(String.valueOf(owner.activity.enteredSeconds));
    }
}
