/*
 * Dialog button handler that finishes the song edit activity whichever button was pressed, because
 * the which argument is never read.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final All_Song_Edit_Activity activity;

    public FinishOnClickListener(All_Song_Edit_Activity owner) {
        activity = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This runs as a dialog callback on the UI thread, so finish() is called directly.
        this.activity.finish();
    }
}
