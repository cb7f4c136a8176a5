/*
 * Single shared timestamp field; it is volatile so the polling loop sees the listener's write.
 */
package app.view.listeners;

/**
 * When the seek test's playback last completed (System.currentTimeMillis), set by
 * PlaybackCompletionListener on the player's thread and read by PrefsHelper.
 */
public class PlaybackState {
    public static volatile long completionTime;
}
