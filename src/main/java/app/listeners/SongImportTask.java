/*
 * Background thread that decodes the activity's source audio file with the waveform extractor,
 * using the given progress listener, and stores the result on the activity. It then dismisses the
 * progress dialog and posts a follow-up task to the activity's handler. That task is an
 * unsupported-extension message when nothing was decoded, the edit start when loading should
 * continue, or a read error when an exception was thrown. If loading should not continue, the
 * activity is finished from this thread.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;
import app.audio.WaveformExtractor;

import java.util.Locale;

public class SongImportTask extends Thread {
    public final All_Song_Edit_Activity activity;
    public final WaveformExtractor.ConversionProgressListener callback;

    public SongImportTask(All_Song_Edit_Activity owner, WaveformExtractor.ConversionProgressListener progressListener) {
        activity = owner;
        callback = progressListener;
    }

    @Override
    public void run() {
        try {
            All_Song_Edit_Activity.setSoundFile(this.activity, WaveformExtractor.create(All_Song_Edit_Activity.getSourceFile(this.activity).getAbsolutePath(), this.callback));
            // A null result means the extractor produced nothing for this file, and that case is
            // reported as an unsupported extension.
            if (All_Song_Edit_Activity.getSoundFile(this.activity) == null) {
                All_Song_Edit_Activity.getProgressDialog(this.activity).dismiss();
                // The extension is the last dot-separated part of the lowercased name: "Song.MP3"
                // gives ["song","mp3"], so the message names "mp3", while "song" gives one part
                // and the no-extension message.
                String[] components = All_Song_Edit_Activity.getSourceFile(this.activity).getName().toLowerCase(Locale.ENGLISH).split("\\.");
                String errorMessage;
                if (components.length < 2) {
                    errorMessage = this.activity.getResources().getString(R.string.no_extension_error);
                } else {
                    errorMessage = new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.bad_extension_error))).append(" ").append(components[components.length - 1]).toString();
                }
                All_Song_Edit_Activity.getHandler(this.activity).post(new UnsupportedExtensionTask(this, errorMessage));
                return;
            }
            All_Song_Edit_Activity.getProgressDialog(this.activity).dismiss();
            // When the activity says not to keep loading, no edit task is posted and the activity
            // is finished instead.
            if (All_Song_Edit_Activity.shouldKeepLoading(this.activity)) {
                All_Song_Edit_Activity.getHandler(this.activity).post(new SongEditStartTask(this));
                return;
            }
            this.activity.finish();
        } catch (Exception e) {
            // Every exception reaches the user through ReadErrorUiTask on the handler's thread,
            // after its stack trace is printed.
            All_Song_Edit_Activity.getProgressDialog(this.activity).dismiss();
            e.printStackTrace();
            All_Song_Edit_Activity.getHandler(this.activity).post(new ReadErrorUiTask(this, e));
        }
    }
}
