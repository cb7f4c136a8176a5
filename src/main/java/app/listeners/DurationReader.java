/*
 * Once the player finishes preparing, stores its length in milliseconds into the entry's size
 * field and then stops the player.
 */
package app.listeners;

import android.media.MediaPlayer;

import app.model.MediaEntry;

public class DurationReader implements MediaPlayer.OnPreparedListener {
    public final MediaEntry info;
    public final TempAudioCopier owner;

    public DurationReader(TempAudioCopier copier, MediaEntry entry) {
        owner = copier;
        info = entry;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Here size holds a duration in milliseconds, not a byte count.
        info.size = mediaPlayer.getDuration();
        mediaPlayer.stop();
    }
}
