/*
 * Runs on a Timer while an interstitial may be on screen. It opens Video_Preview_Activity with
 * request code 112 either once FB_Google_Intertitial reports the ad closed, or at once when no ad
 * was shown. In both paths the shared static ad flags are reset to false and the timer is
 * cancelled before the preview opens, so the screen is launched from one run only.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Image_Selection_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;
import com.ru.admaster.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

public class ImageSelectionTimerTask extends TimerTask {

    public final Image_Selection_Activity activity;

    public final Timer timer;

    public ImageSelectionTimerTask(Image_Selection_Activity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    // Opens the preview once a shown interstitial has been closed, or right away if none was shown
    @Override
    public void run() {
        if (FB_Google_Intertitial.isAdShown) {
            // While the ad is shown but not yet closed, the task only logs and returns, leaving
            // the timer running so a later run can check again.
            if (FB_Google_Intertitial.isAdClosed) {
                Log.d("add close", "" + FB_Google_Intertitial.isAdClosed);
                FB_Google_Intertitial.isAdClosed = false;
                FB_Google_Intertitial.isAdShown = false;
                timer.cancel();
                activity.startActivityForResult(new Intent(activity, Video_Preview_Activity.class), 112);
                return;
            }
            Log.d("add close", "" + FB_Google_Intertitial.isAdClosed);
            return;
        }
        FB_Google_Intertitial.isAdClosed = false;
        FB_Google_Intertitial.isAdShown = false;
        timer.cancel();
        activity.startActivityForResult(new Intent(activity, Video_Preview_Activity.class), 112);
    }
}
