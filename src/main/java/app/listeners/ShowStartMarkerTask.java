/*
 * Runnable bound to one All_Song_Edit_Activity that mirrors ShowEndMarkerTask for the start
 * marker: run sets the start-visible flag, then resets the start marker's alpha to 255.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

/**
 * Shows the start marker again and sets its alpha to fully opaque (255).
 */
public class ShowStartMarkerTask implements Runnable {
    public final All_Song_Edit_Activity activity;

    public ShowStartMarkerTask(All_Song_Edit_Activity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        All_Song_Edit_Activity.setStartVisible(this.activity, true);
        All_Song_Edit_Activity.getStartMarker(this.activity).setAlpha(255);
    }
}
