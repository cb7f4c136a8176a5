/*
 * Once the player is prepared, seeks 100 ms into the video, sizes the seek bar to the duration and
 * writes the current and total times. If the player throws IllegalStateException, the trace is
 * printed and the remaining steps are skipped.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Play_Activity;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.util.storage.AppDirs;

public class VideoPreparedListener implements android.media.MediaPlayer.OnPreparedListener {

    public final Video_Play_Activity activity;

    public VideoPreparedListener(Video_Play_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.seekTo(100);
            // The seek bar's maximum is the duration in milliseconds, matching
            // VideoProgressUpdater, which sets progress from the video's current position in
            // milliseconds.
            Video_Play_Activity.getVideoSeekBar(activity).setMax(mediaPlayer.getDuration());
            Video_Play_Activity.getCurrentTimeView(activity).setText(AppDirs.formatTime(mediaPlayer.getCurrentPosition()));
            Video_Play_Activity.getTotalTimeView(activity).setText(AppDirs.formatTime(mediaPlayer.getDuration()));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
