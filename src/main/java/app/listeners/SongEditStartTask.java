/*
 * Runnable holding a SongImportTask. When run, it calls All_Song_Edit_Activity.onSongLoaded for
 * that task's activity.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class SongEditStartTask implements Runnable {

    public final SongImportTask owner;

    public SongEditStartTask(SongImportTask songImportTask) {
        owner = songImportTask;
    }

    @Override
    public void run() {
        All_Song_Edit_Activity.onSongLoaded(owner.activity);
    }
}
