/*
 * Progress listener for the preview screen's duration seekbar. Any value other than 6 becomes the
 * seconds value on both the activity and the application, and the playback ticker restarts. Value
 * 6 pauses playback and opens a dialog whose minus, plus and OK buttons are wired to the
 * decrement, increment and confirm listeners. Those child listeners share this listener's activity
 * reference and reach the dialog's views through it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class DurationSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {

    public final Video_Preview_Activity activity;

    public DurationSeekBarListener(Video_Preview_Activity video_Preview_activity) {
        activity = video_Preview_activity;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
        // The value is stored on the activity whether or not the change came from the user.
        activity.seekValue = value;
        // The last seekbar step opens a dialog for entering a custom duration
        if (activity.seekValue == 6) {
            Video_Preview_Activity.getPlaybackTicker(activity).pause();
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.max_duration_dialog);
            // Each dialog view is stored on the activity before its listener is attached, because
            // the child listeners read the views back through the activity's static getters.
            Video_Preview_Activity.setMinusButton(activity, (ImageView) dialog.findViewById(R.id.icRemove));
            Video_Preview_Activity.getMinusButton(activity).setOnClickListener(new DurationDecrementListener(this));
            Video_Preview_Activity.setPlusButton(activity, (ImageView) dialog.findViewById(R.id.icPlus));
            Video_Preview_Activity.getPlusButton(activity).setOnClickListener(new DurationIncrementListener(this));
            Video_Preview_Activity.setEditText(activity, (EditText) dialog.findViewById(R.id.edSecond));
            // The field starts at 6, matching the step that opened the dialog, so plus gives 7.0
            // and minus gives 5.0.
            Video_Preview_Activity.getEditText(activity).setText("6");
            Video_Preview_Activity.setOkButton(activity, (TextView) dialog.findViewById(R.id.txtOk));
            Video_Preview_Activity.getOkButton(activity).setOnClickListener(new DurationConfirmListener(this, dialog));
            dialog.show();
            // After show(), the current window attributes are copied first so that only the width
            // changes to full screen.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            return;
        }
        Video_Preview_Activity.setSeconds(activity, activity.seekValue);
        Video_Preview_Activity.getApp(activity).setSecond(Video_Preview_Activity.getSeconds(activity));
        Video_Preview_Activity.getPlaybackTicker(activity).reset();
        Video_Preview_Activity.getPlaybackTicker(activity).play();
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
    }
}
