/*
 * Runnable that resets the shared frame state on the application class and then starts the image
 * creator service with the currently selected theme.
 */
package app.listeners;

import android.content.Intent;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.service.Image_CreatorService;

public class ServiceStarterTask implements Runnable {
    public final Video_Preview_Activity activity;

    public ServiceStarterTask(Video_Preview_Activity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        // Reset before starting, so the service begins with the image-list-changed flag cleared, no
        // created images and the frame limit at its maximum.
        App_Application.imageListChanged = false;
        App_Application.frameImages.clear();
        App_Application.maxFrameCount = Integer.MAX_VALUE;
        // The application context is used both to build the intent and to look up the theme.
        Intent intent = new Intent(this.activity.getApplicationContext(), Image_CreatorService.class);
        // The service gets the theme through the "selected_theme" extra, so this key must match
        // the one the service reads.
        intent.putExtra("selected_theme", Video_Preview_Activity.getApp(this.activity).getSelectedTheme(this.activity.getApplicationContext()));
        // If the service is already running, startService delivers this new intent to it rather
        // than starting a second instance.
        this.activity.startService(intent);
    }
}
