/*
 * Export progress receiver for the preview activity. The preparation and creation callbacks become
 * PreparingProgressTask and CreatingProgressTask runnables posted with runOnUiThread, so the views
 * are updated on the UI thread. The finish callback stores the output path, asks the activity to
 * show an interstitial and closes the export dialog.
 */
package app.listeners;

import android.util.Log;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.listener.OnProgressReceiver;

public class PreviewProgressListener implements OnProgressReceiver {

    public final Video_Preview_Activity activity;

    public PreviewProgressListener(Video_Preview_Activity video_Preview_activity) {
        activity = video_Preview_activity;
    }

    @Override
    public void onPrepareProgress(float progress) {
        // Updates are dropped while the activity has no loader view, so no runnable is posted.
        if (Video_Preview_Activity.getLoaderView(activity) != null) {
            activity.runOnUiThread(new PreparingProgressTask(this, progress));
        }
    }

    @Override
    public void onCreateProgress(float progress) {
        if (Video_Preview_Activity.getLoaderView(activity) != null) {
            activity.runOnUiThread(new CreatingProgressTask(this, progress));
        }
    }

    @Override
    public void onProgressFinish(String path) {
        // The finished path is stored before callShowInterstitialAd runs and the dialog is closed.
        Video_Preview_Activity.setVideoPath(activity, path);
        Log.i("jj", "onProgressFinish: " + Video_Preview_Activity.getVideoPath(activity));
        Video_Preview_Activity.callShowInterstitialAd(activity);
        Video_Preview_Activity.getExportDialog(activity).dismiss();
    }
}
