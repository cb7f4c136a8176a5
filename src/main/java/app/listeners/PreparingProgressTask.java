/*
 * Runnable that maps a preparation progress value into the 0 to 25 band of the export display. It
 * shows the result on the loader, the progress text and the download view.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;

public class PreparingProgressTask implements Runnable {

    public final PreviewProgressListener listener;
    public final float progress;

    public PreparingProgressTask(PreviewProgressListener listener, float progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Preparing covers the first quarter of the overall progress
        int percent = (int) (progress * 25f / 100);
        Video_Preview_Activity.getLoaderView(listener.activity).setProgress(percent);
        Video_Preview_Activity.getProgressText(listener.activity).setText(String.format("Preparing Video %02d%%", percent));
        Video_Preview_Activity.getFreshDownloadView(listener.activity).updateProgress(percent);
    }
}
