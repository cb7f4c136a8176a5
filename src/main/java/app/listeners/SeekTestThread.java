/*
 * Background thread for the song-edit screen. It runs the seek test on the activity's private
 * preferences and stores the result, then creates and prepares a music-stream media player for the
 * source file. On success the player is handed to the activity. On IOException the player is
 * released and a read-error task is posted to the activity's handler, so the error is shown there
 * rather than on this thread.
 */
package app.listeners;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.view.listeners.PrefsHelper;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

import java.io.IOException;

public class SeekTestThread extends Thread {

    public final All_Song_Edit_Activity activity;

    public SeekTestThread(All_Song_Edit_Activity all_Song_Edit_activity) {
        activity = all_Song_Edit_activity;
    }

    @Override
    public void run() {
        All_Song_Edit_Activity.setSeekTestResult(activity, PrefsHelper.performSeekTest(activity.getPreferences(Context.MODE_PRIVATE)));
        System.out.println("Seek test done, creating media player.");
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(All_Song_Edit_Activity.getSourceFile(activity).getAbsolutePath());
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.prepare();
            All_Song_Edit_Activity.setPlayer(activity, mp);
        } catch (IOException e) {
            mp.release();
            All_Song_Edit_Activity.getHandler(activity).post(new SeekReadErrorTask(this, e));
        }
    }
}
