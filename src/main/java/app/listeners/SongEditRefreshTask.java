/*
 * Runnable wrapping a single call to All_Song_Edit_Activity.updateDisplay for the held activity,
 * so the refresh can be posted to a handler or thread.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class SongEditRefreshTask implements Runnable {

    public final All_Song_Edit_Activity activity;

    public SongEditRefreshTask(All_Song_Edit_Activity all_Song_Edit_activity) {
        activity = all_Song_Edit_activity;
    }

    @Override
    public void run() {
        All_Song_Edit_Activity.updateDisplay(activity);
    }
}
