package app.view.listeners;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Custom [MediaPlayer.OnCompletionListener] implementation that logs completion events
 * and stores the completion timestamp.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public synchronized void onCompletion(MediaPlayer mp) {
        Log.i("Ringdroid", "Got callback");
        // Stores wall-clock completion time in shared state. The method is synchronized on this
        // listener instance.
        PlaybackState.completionTime = System.currentTimeMillis();
    }
}
