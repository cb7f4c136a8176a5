/*
 * Runnable holding a SongImportTask and a message. When run, it shows that message under the
 * UnsupportedExtension title through showError, passing a new Exception that has no message or
 * cause.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class UnsupportedExtensionTask implements Runnable {

    public final SongImportTask owner;
    public final String message;

    public UnsupportedExtensionTask(SongImportTask songImportTask, String str) {
        owner = songImportTask;
        message = str;
    }

    @Override
    public void run() {
        All_Song_Edit_Activity.showError(owner.activity, "UnsupportedExtension", message, new Exception());
    }
}
