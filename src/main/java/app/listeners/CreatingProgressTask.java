/*
 * Runnable that maps a creation progress value onto the 25 to 100 band of the export display. It
 * then pushes the result to the loader view, the progress text and the download view of the
 * listener's activity.
 */
package app.listeners;

import android.util.Log;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;

public class CreatingProgressTask implements Runnable {

    public final PreviewProgressListener listener;
    public final float progress;

    public CreatingProgressTask(PreviewProgressListener listener, float progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Creating covers the remaining three quarters of the overall progress
        int percent = (int) ((progress * 75.0f) / 100.0f + 25.0f);
        // Progress 0 gives 25, 50 gives 62 and 100 gives 100.
        Video_Preview_Activity.getLoaderView(listener.activity).setProgress(percent);
        // %02d would pad single digits, but for non-negative progress the value here never falls
        // below 25.
        Video_Preview_Activity.getProgressText(listener.activity).setText(String.format("Creating Video %02d%%", percent));
        Video_Preview_Activity.getFreshDownloadView(listener.activity).updateProgress(percent);
        Log.i("jj", "run: " + percent);
    }
}
