/*
 * Runnable holding a SongImportTask and an exception. When run, it shows the song-edit activity's
 * error display with the ReadError title, the read-error string resource and that exception.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;

public class ReadErrorUiTask implements Runnable {

    public final SongImportTask owner;
    public final Exception ex;

    public ReadErrorUiTask(SongImportTask songImportTask, Exception exception) {
        owner = songImportTask;
        ex = exception;
    }

    @Override
    public void run() {
        All_Song_Edit_Activity activity = owner.activity;
        All_Song_Edit_Activity.showError(activity, "ReadError", activity.getResources().getText(R.string.read_error), ex);
    }
}
