/*
 * Runnable that SeekTestThread posts to the activity's handler when the media player cannot open
 * the source file. It shows the read-error message with the IOException through
 * All_Song_Edit_Activity.showError.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;

import java.io.IOException;

public class SeekReadErrorTask implements Runnable {

    public final SeekTestThread owner;
    public final IOException ex;

    public SeekReadErrorTask(SeekTestThread seekTestThread, IOException iOException) {
        owner = seekTestThread;
        ex = iOException;
    }

    @Override
    public void run() {
        All_Song_Edit_Activity.showError(owner.activity, "ReadError", owner.activity.getResources().getText(R.string.read_error), ex);
    }
}
