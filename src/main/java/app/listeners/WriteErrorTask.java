/*
 * SaveThread posts this runnable after a failed save; it shows the error through the activity's
 * error display, tagged "WriteError", on the handler's thread.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class WriteErrorTask implements Runnable {
    public final Exception error;
    public final CharSequence message;
    public final SaveThread owner;

    public WriteErrorTask(SaveThread saveThread, CharSequence errorText, Exception caught) {
        owner = saveThread;
        message = errorText;
        error = caught;
    }

    @Override
    public void run() {
        // The error is null in the out-of-space case, so only the message describes that failure.
        All_Song_Edit_Activity.showError(this.owner.activity, "WriteError", this.message, this.error);
    }
}
