/*
 * Conversion progress callback for the song-edit screen. It scales the fraction onto the progress
 * dialog's maximum, at most once every 100 ms. It then returns the activity's keep-loading flag,
 * which SongEditCancelListener clears when the dialog is cancelled.
 */
package app.listeners;

import android.app.ProgressDialog;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

import app.audio.WaveformExtractor;

public class SongEditProgressListener implements WaveformExtractor.ConversionProgressListener {

    public final All_Song_Edit_Activity activity;

    public SongEditProgressListener(All_Song_Edit_Activity all_Song_Edit_activity) {
        activity = all_Song_Edit_activity;
    }

    @Override
    public boolean onProgress(double fractionComplete) {
        long currentTime = System.currentTimeMillis();
        // Throttle dialog updates to one every 100 ms
        if (currentTime - All_Song_Edit_Activity.getLastProgressTime(activity) > 100) {
            ProgressDialog dialog = All_Song_Edit_Activity.getProgressDialog(activity);
            // For example, a max of 100 and a fraction of 0.427 give 42, because the int cast
            // truncates the double product.
            dialog.setProgress((int) (((double) All_Song_Edit_Activity.getProgressDialog(activity).getMax()) * fractionComplete));
            All_Song_Edit_Activity.setLastProgressTime(activity, currentTime);
        }
        return All_Song_Edit_Activity.shouldKeepLoading(activity);
    }
}
