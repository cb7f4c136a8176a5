/*
 * When Video_Play_Activity's video finishes, marks playback completed, removes the pending
 * progress callback and shows the full duration as both current and total time. It then fades the
 * play/pause image in over 500 ms. The completed flag also makes VideoProgressUpdater skip its
 * repost, so the progress loop ends even if a run was already queued. VideoRevealAnimationListener
 * makes the image visible as the fade starts.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.animation.AlphaAnimation;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Play_Activity;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.util.storage.AppDirs;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final Video_Play_Activity activity;

    public VideoCompletionListener(Video_Play_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Video_Play_Activity.setCompleted(activity, true);
        Video_Play_Activity.getHandler(activity).removeCallbacks(Video_Play_Activity.getProgressRunnable(activity));
        Video_Play_Activity.getCurrentTimeView(activity).setText(AppDirs.formatTime(mediaPlayer.getDuration()));
        Video_Play_Activity.getTotalTimeView(activity).setText(AppDirs.formatTime(mediaPlayer.getDuration()));
        if (!(Video_Play_Activity.getHandler(activity) == null || Video_Play_Activity.getProgressRunnable(activity) == null)) {
            Video_Play_Activity.getHandler(activity).removeCallbacks(Video_Play_Activity.getProgressRunnable(activity));
        }
        // setFillAfter keeps the image at full opacity after the 500 ms fade ends, instead of
        // snapping back to its pre-animation state.
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(500);
        fadeIn.setFillAfter(true);
        Video_Play_Activity.getPlayPauseImage(activity).startAnimation(fadeIn);
        fadeIn.setAnimationListener(new VideoRevealAnimationListener(this));
    }
}
