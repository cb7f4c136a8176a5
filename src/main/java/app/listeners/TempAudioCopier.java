/*
 * Runs off the UI thread. It copies the resource bytes of the app-wide selected song into temp.mp3
 * in the app temp directory, prepares a MediaPlayer on that file, and records it as the app's
 * music entry. Finally it posts PreviewRefreshTask to the UI thread. That post comes after the try
 * block, so the preview is refreshed even when any step throws.
 */
package app.listeners;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;

import app.model.MediaEntry;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.util.storage.AppDirs;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.resource.SongResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

// Copies the selected song's raw resource to a temp file and hands it to the preview.
public class TempAudioCopier extends Thread {
    public final Video_Preview_Activity activity;

    public TempAudioCopier(Video_Preview_Activity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        SongResource r = App_Application.selectedSong;
        try {
            // mkdirs creates the temp directory when it is missing and does nothing when it
            // already exists.
            AppDirs.tempDir.mkdirs();
            File out = new File(AppDirs.tempDir, "temp.mp3");
            // Any earlier temp.mp3 is deleted, so each run writes the selected song fresh under
            // the same name.
            if (out.exists()) {
                AppDirs.deleteFile(out);
            }
            InputStream inputStream = this.activity.getResources().openRawResource(r.getResId());
            FileOutputStream fileOutputStream = new FileOutputStream(out);
            byte[] buf = new byte[1024];
            while (true) {
                int len = inputStream.read(buf);
                // read returns -1 at end of stream, and the check len <= 0 also stops the loop on
                // a zero-length read.
                if (len <= 0) {
                    break;
                }
                fileOutputStream.write(buf, 0, len);
            }
            inputStream.close();
            fileOutputStream.close();
            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(out.getAbsolutePath());
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare() runs synchronously and throws if the file cannot be opened for playback,
            // which skips setMusic.
            mp.prepare();
            final MediaEntry mediaEntry = new MediaEntry();
            mediaEntry.path = out.getAbsolutePath();
            mp.setOnPreparedListener(new DurationReader(this, mediaEntry));
            mediaEntry.name = "temp";
            // The entry is handed to the app with its path and name set.
            Video_Preview_Activity.getApp(this.activity).setMusic(mediaEntry);
            // The player is released right after the entry is stored; this thread does not play
            // audio with it.
            mp.release();
        } catch (Exception e) {
        }
        this.activity.runOnUiThread(new PreviewRefreshTask(this));
    }
}
