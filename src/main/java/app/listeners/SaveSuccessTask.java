/*
 * SaveThread posts this runnable to the activity's handler after a successful write, so the
 * after-saving step runs on that handler's thread with the same caption, output path, file and
 * index.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

import java.io.File;

public class SaveSuccessTask implements Runnable {
    public final File file;
    public final int index;
    public final String path;
    public final SaveThread owner;

    public SaveSuccessTask(SaveThread saveThread, String newFilePath, File newFile, int saveIndex) {
        owner = saveThread;
        path = newFilePath;
        file = newFile;
        index = saveIndex;
    }

    @Override
    public void run() {
        // The caption comes from the owning thread, not from a field of this task.
        All_Song_Edit_Activity.afterSaving(this.owner.activity, this.owner.text, this.path, this.file, this.index);
    }
}
