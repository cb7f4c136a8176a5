/*
 * Click handler that zooms the activity's waveform view one step and syncs the activity's copies
 * of its state. It reads each value back from the view only after zoomIn, sets the scroll goal to
 * the fresh offset, then refreshes the zoom controls and redraws. It repeats ZoomInClickListener
 * step for step.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

/**
 * Zooms the waveform and copies its new positions back into the activity.
 */
public class InfoZoomClickListener implements View.OnClickListener {

    public final All_Song_Edit_Activity activity;

    public InfoZoomClickListener(All_Song_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        All_Song_Edit_Activity.getWaveformView(activity).zoomIn();
        // Positions are pixels at the current zoom, so start, end, max and offset must all be
        // re-read after zoomIn() or they stay on the old scale.
        All_Song_Edit_Activity.setStartPos(activity, All_Song_Edit_Activity.getWaveformView(activity).getStart());
        All_Song_Edit_Activity.setEndPos(activity, All_Song_Edit_Activity.getWaveformView(activity).getEnd());
        All_Song_Edit_Activity.setMaxPos(activity, All_Song_Edit_Activity.getWaveformView(activity).getMaxPos());
        All_Song_Edit_Activity.setOffset(activity, All_Song_Edit_Activity.getWaveformView(activity).getOffset());
        // The goal is set to the current offset, so no scroll toward an older target remains.
        All_Song_Edit_Activity.setOffsetGoal(activity, All_Song_Edit_Activity.getOffset(activity));
        // refreshZoomState and updateDisplay come last, so they read the values just copied.
        All_Song_Edit_Activity.refreshZoomState(activity);
        All_Song_Edit_Activity.updateDisplay(activity);
    }
}
