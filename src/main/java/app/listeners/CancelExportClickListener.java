/*
 * Click listener that cancels a video export. It raises the shared cancel flag, stops the
 * video-creation service and closes the export dialog of the held preview activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.service.create_VideoService;

public class CancelExportClickListener implements View.OnClickListener {

    public final Video_Preview_Activity activity;

    public CancelExportClickListener(Video_Preview_Activity video_Preview_activity) {
        activity = video_Preview_activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is a static field, so every reader in the process sees the cancel.
        App_Application.videoCancelled = true;
        activity.stopService(new Intent(activity.getApplicationContext(), create_VideoService.class));
        Video_Preview_Activity.getExportDialog(activity).dismiss();
    }
}
