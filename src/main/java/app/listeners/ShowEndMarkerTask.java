/*
 * Runnable bound to one All_Song_Edit_Activity. run sets the end-visible flag first, then resets
 * the end marker's alpha, undoing any hiding or fading done before it ran.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

/**
 * Shows the end marker again and sets its alpha to fully opaque (255).
 */
public class ShowEndMarkerTask implements Runnable {
    public final All_Song_Edit_Activity activity;

    public ShowEndMarkerTask(All_Song_Edit_Activity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        All_Song_Edit_Activity.setEndVisible(this.activity, true);
        All_Song_Edit_Activity.getEndMarker(this.activity).setAlpha(255);
    }
}
