/*
 * Keeps the start and end text fields of All_Song_Edit_Activity in step with the start and end
 * positions. It re-posts the activity's timer runnable every 100 ms. A field is rewritten only
 * when its position differs from the last value shown and the user is not editing that field, so
 * typing is not overwritten. The last shown value is then updated, so a position that has not
 * changed causes no further writes.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class SongEditTextRefresher implements Runnable {

    public final All_Song_Edit_Activity activity;

    public SongEditTextRefresher(All_Song_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (All_Song_Edit_Activity.getStartPos(activity) != All_Song_Edit_Activity.getLastStartPos(activity) && !All_Song_Edit_Activity.getStartText(activity).hasFocus()) {
            All_Song_Edit_Activity.getStartText(activity).setText(All_Song_Edit_Activity.formatPosition(activity, All_Song_Edit_Activity.getStartPos(activity)));
            All_Song_Edit_Activity.setLastStartPos(activity, All_Song_Edit_Activity.getStartPos(activity));
        }
        if (All_Song_Edit_Activity.getEndPos(activity) != All_Song_Edit_Activity.getLastEndPos(activity) && !All_Song_Edit_Activity.getEndText(activity).hasFocus()) {
            All_Song_Edit_Activity.getEndText(activity).setText(All_Song_Edit_Activity.formatPosition(activity, All_Song_Edit_Activity.getEndPos(activity)));
            All_Song_Edit_Activity.setLastEndPos(activity, All_Song_Edit_Activity.getEndPos(activity));
        }
        // This repost happens on every run, whether or not a field changed. It posts the
        // activity's timer runnable rather than this object.
        All_Song_Edit_Activity.getHandler(activity).postDelayed(All_Song_Edit_Activity.getTimerRunnable(activity), 100);
    }
}
