/*
 * Prepared-callback that records the player's duration into the given track's size field and then
 * stops the player.
 */
package app.listeners;

import android.media.MediaPlayer;

import app.model.MediaEntry;

public class DurationProbeListener implements MediaPlayer.OnPreparedListener {

    public final TempAudioExtractThread owner;
    public final MediaEntry track;

    public DurationProbeListener(TempAudioExtractThread tempAudioExtractThread, MediaEntry trackInst) {
        owner = tempAudioExtractThread;
        track = trackInst;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // getDuration reports milliseconds, so size holds the track length in ms.
        track.size = player.getDuration();
        player.stop();
    }
}
