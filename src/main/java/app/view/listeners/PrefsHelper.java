/*
 * Runs the seek test at most once per preferences store. It writes a silent MP3 to a temp file,
 * seeks a MediaPlayer near its end, starts it and polls PlaybackState.completionTime until
 * PlaybackCompletionListener sets it or a timeout passes. The verdict is committed to the given
 * preferences and returned on later calls. The calling thread blocks while it sleeps in 20 ms
 * steps.
 */
package app.view.listeners;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The seek test: whether this device's MediaPlayer seeks exactly within an MP3. It is run once; the
 * answer is kept in the preferences it is given.
 */
public class PrefsHelper {
    public static final String PREF_SEEK_TEST_RESULT = "seek_test_result";
    /** The test file: silent MPEG-1 Layer III frames, 32 kbit/s, 44.1 kHz, mono (104 bytes each). */
    static final int FRAME_LENGTH = 104;
    /**
     * 100 frames of 1152 samples at 44100 Hz last about 2612 ms, so the seek goes to about 1612
     * ms.
     */
    static final int FRAME_COUNT = 100;
    static final int REMAINING_MS = 1000;
    static final int TOLERANCE_MS = 300;

    /**
     * Plays a silent test file from REMAINING_MS before its end: the seek is exact when the player
     * completes about REMAINING_MS after starting. Any failure counts as an inexact seek.
     */
    public static boolean performSeekTest(SharedPreferences prefs) {
        if (prefs.contains(PREF_SEEK_TEST_RESULT)) {
            return prefs.getBoolean(PREF_SEEK_TEST_RESULT, false);
        }
        boolean result = false;
        File file = null;
        MediaPlayer player = null;
        try {
            file = File.createTempFile("seektest", ".mp3");
            // The frame bytes after the 4-byte header stay zero.
            byte[] frame = new byte[FRAME_LENGTH];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x10;
            frame[3] = (byte) 0xC0;
            FileOutputStream out = new FileOutputStream(file);
            for (int i = 0; i < FRAME_COUNT; i++) {
                out.write(frame);
            }
            out.close();
            player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            // Reset before the listener is set and playback starts, so a value from an earlier run
            // is not read as this run's completion.
            PlaybackState.completionTime = 0;
            player.setOnCompletionListener(new PlaybackCompletionListener());
            player.seekTo(player.getDuration() - REMAINING_MS);
            long startTime = System.currentTimeMillis();
            player.start();
            // The wait ends at completion or after the full duration plus 2000 ms, about 4612 ms
            // for this file.
            while (PlaybackState.completionTime == 0 && System.currentTimeMillis() - startTime < player.getDuration() + 2000) {
                Thread.sleep(20);
            }
            long elapsed = PlaybackState.completionTime - startTime;
            result = PlaybackState.completionTime != 0 && Math.abs(elapsed - REMAINING_MS) < TOLERANCE_MS;
        } catch (Exception e) {
            Log.w("SeekTest", "Seek test failed", e);
        } finally {
            if (player != null) {
                player.release();
            }
            if (file != null) {
                file.delete();
            }
        }
        prefs.edit().putBoolean(PREF_SEEK_TEST_RESULT, result).commit();
        return result;
    }
}
