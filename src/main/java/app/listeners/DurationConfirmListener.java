/*
 * Click handler for the OK button of the custom-duration dialog. It checks the seconds typed in
 * the preview activity's edit field. If they are valid, it stores them on the activity and the
 * application, restarts the playback ticker and closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;

public class DurationConfirmListener implements View.OnClickListener {

    public final DurationSeekBarListener owner;
    public final Dialog dialog;

    public DurationConfirmListener(DurationSeekBarListener durationSeekBarListener, Dialog dialog2) {
        owner = durationSeekBarListener;
        dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        boolean tooLong = false;
        // This first parse only checks that the text is a number; non-numeric text shows the range
        // toast and keeps the dialog open.
        try {
            Float.parseFloat(Video_Preview_Activity.getEditText(owner.activity).getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(owner.activity, "Duration must be less than or equals to 10 second and more than or equals to 1 second!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The accepted range is 1 to 10 seconds inclusive: "10" passes, while "10.5" and "0.5" are
        // rejected and the dialog stays open.
        if (Float.parseFloat(Video_Preview_Activity.getEditText(owner.activity).getText().toString()) > 10.0f) {
            tooLong = true;
        }
        if (tooLong || Float.parseFloat(Video_Preview_Activity.getEditText(owner.activity).getText().toString()) < 1.0f) {
            Toast.makeText(owner.activity, "Duration must be less than or equals to 10 second and more than or equals to 1 second!", Toast.LENGTH_SHORT).show();
            return;
        }
        Video_Preview_Activity.setSeconds(owner.activity, Float.parseFloat(Video_Preview_Activity.getEditText(owner.activity).getText().toString()));
        Video_Preview_Activity.getApp(owner.activity).setSecond(Video_Preview_Activity.getSeconds(owner.activity));
        Log.i("jj", "onClick: " + Video_Preview_Activity.getApp(owner.activity).getSecond());
        // Reset before play restarts the preview from the beginning with the new duration.
        Video_Preview_Activity.getPlaybackTicker(owner.activity).reset();
        Video_Preview_Activity.getPlaybackTicker(owner.activity).play();
        // Only values below 6 move the seekbar, truncated to an int, so "5.5" sets it to 5. Values
        // from 6 to 10 leave the seekbar where it is.
        if (Video_Preview_Activity.getSeconds(owner.activity) < 6.0f) {
            Video_Preview_Activity.getDurationSeekBar(owner.activity).setProgress((int) Video_Preview_Activity.getSeconds(owner.activity));
        }
        dialog.dismiss();
    }
}
