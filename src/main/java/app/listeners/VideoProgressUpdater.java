/*
 * Refreshes the video screen's playback position every 100 ms. Each run copies the video view's
 * current position into the activity, adds 100 to lastProgress, updates both time labels and moves
 * the seek bar. It then reposts itself on the activity's handler. Once the activity is marked
 * completed, the repost is skipped and the loop stops.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Play_Activity;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.util.storage.AppDirs;

public class VideoProgressUpdater implements Runnable {

    public final Video_Play_Activity activity;

    public VideoProgressUpdater(Video_Play_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!Video_Play_Activity.isCompleted(activity)) {
            Video_Play_Activity.setCurrentPosition(activity, Video_Play_Activity.getVideoView(activity).getCurrentPosition());
            // lastProgress counts ticks rather than reading the player. For example, after 5 runs
            // it has grown by 500 regardless of any seek or stall.
            Video_Play_Activity.setLastProgress(activity, Long.valueOf(Video_Play_Activity.getLastProgress(activity).longValue() + 100));
            Video_Play_Activity.getCurrentTimeView(activity).setText(AppDirs.formatTime(Video_Play_Activity.getVideoView(activity).getCurrentPosition()));
            Video_Play_Activity.getTotalTimeView(activity).setText(AppDirs.formatTime(Video_Play_Activity.getVideoView(activity).getDuration()));
            Video_Play_Activity.getVideoSeekBar(activity).setProgress(Video_Play_Activity.getCurrentPosition(activity));
            Video_Play_Activity.getHandler(activity).postDelayed(this, 100);
        }
    }
}
