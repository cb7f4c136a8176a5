/*
 * When the player reaches the end of its media, calls the edit activity's pause handler. The
 * method is synchronized on this listener, so overlapping completion callbacks run one at a time.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final All_Song_Edit_Activity activity;

    public PlaybackCompletionListener(All_Song_Edit_Activity owner) {
        activity = owner;
    }

    @Override
    public synchronized void onCompletion(MediaPlayer mediaPlayer) {
        All_Song_Edit_Activity.handlePause(this.activity);
    }
}
