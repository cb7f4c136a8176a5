/*
 * Click handler for the zoom-in control of All_Song_Edit_Activity. The waveform view owns the
 * zoom, so after zoomIn the activity's start, end, maximum position and offset are overwritten
 * from the view. Positions are pixels at the current zoom level, so old values would point to
 * other places. InfoZoomClickListener runs the same steps.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

/**
 * Zooms the waveform in, then copies its new start, end, max position and offset back into the
 * activity.
 */
public class ZoomInClickListener implements View.OnClickListener {

    public final All_Song_Edit_Activity activity;

    public ZoomInClickListener(All_Song_Edit_Activity all_Song_Edit_activity) {
        activity = all_Song_Edit_activity;
    }

    @Override
    public void onClick(View view) {
        // zoomIn must come first, because every getter below reads the rescaled state.
        All_Song_Edit_Activity.getWaveformView(activity).zoomIn();
        All_Song_Edit_Activity.setStartPos(activity, All_Song_Edit_Activity.getWaveformView(activity).getStart());
        All_Song_Edit_Activity.setEndPos(activity, All_Song_Edit_Activity.getWaveformView(activity).getEnd());
        All_Song_Edit_Activity.setMaxPos(activity, All_Song_Edit_Activity.getWaveformView(activity).getMaxPos());
        All_Song_Edit_Activity.setOffset(activity, All_Song_Edit_Activity.getWaveformView(activity).getOffset());
        // The target offset is set to the current offset so both match after the zoom. Controls
        // and display refresh only after every value has been copied.
        All_Song_Edit_Activity.setOffsetGoal(activity, All_Song_Edit_Activity.getOffset(activity));
        All_Song_Edit_Activity.refreshZoomState(activity);
        All_Song_Edit_Activity.updateDisplay(activity);
    }
}
