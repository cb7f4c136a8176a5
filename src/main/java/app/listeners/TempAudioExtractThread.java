/*
 * Background thread that copies the application's selected raw song resource into temp.mp3 in the
 * app temp folder. It then prepares a media player on that file and registers a MediaEntry for it
 * as the application's music. Any exception in the copy or prepare is caught and ignored.
 * PreviewReadyTask is posted to the UI thread afterwards in every case, so the preview's player
 * setup and ticker restart always follow.
 */
package app.listeners;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;

import app.model.MediaEntry;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.resource.SongResource;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.util.storage.AppDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class TempAudioExtractThread extends Thread {

    public final Video_Preview_Activity activity;

    public TempAudioExtractThread(Video_Preview_Activity video_Preview_activity) {
        activity = video_Preview_activity;
    }

    @Override
    public void run() {
        SongResource selectedSong = App_Application.selectedSong;
        try {
            // Copy the selected raw song resource to a temporary mp3 file
            AppDirs.tempDir.mkdirs();
            File toCreate = new File(AppDirs.tempDir, "temp.mp3");
            if (toCreate.exists()) {
                AppDirs.deleteFile(toCreate);
            }
            InputStream songInputStream = activity.getResources().openRawResource(selectedSong.getResId());
            FileOutputStream outputStream = new FileOutputStream(toCreate);
            byte[] buf = new byte[1024];
            while (true) {
                int len = songInputStream.read(buf);
                // read returns -1 at end of stream, and the loop also stops on 0.
                if (len <= 0) {
                    break;
                }
                outputStream.write(buf, 0, len);
            }
            songInputStream.close();
            outputStream.close();
            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(toCreate.getAbsolutePath());
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare() throws if the copied file cannot be played, which skips the music
            // registration but not the final post.
            mp.prepare();
            MediaEntry track = new MediaEntry();
            track.path = toCreate.getAbsolutePath();
            mp.setOnPreparedListener(new DurationProbeListener(this, track));
            track.name = "temp";
            Video_Preview_Activity.getApp(activity).setMusic(track);
            mp.release();
        } catch (Exception e) {
        }
        // This post sits outside the try, so it runs on success and failure alike.
        activity.runOnUiThread(new PreviewReadyTask(this));
    }
}
