/*
 * Dialog cancel listener that clears the song-edit activity's keep-loading flag.
 * SongEditProgressListener returns that flag from onProgress, so cancelling the dialog makes the
 * next progress check return false.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class SongEditCancelListener implements DialogInterface.OnCancelListener {

    public final All_Song_Edit_Activity activity;

    public SongEditCancelListener(All_Song_Edit_Activity all_Song_Edit_activity) {
        activity = all_Song_Edit_activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        All_Song_Edit_Activity.setKeepLoading(activity, false);
    }
}
