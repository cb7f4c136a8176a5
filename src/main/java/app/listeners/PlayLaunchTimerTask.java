/*
 * Timer task that waits until an interstitial ad is out of the way, then opens the video player
 * activity with the exported video's path. While the ad is showing and not yet closed, it only
 * logs and returns, so the next tick tries again. Once the ad has closed, or if none was showing,
 * it clears both ad flags, cancels its timer and starts the player for result with request code
 * 112.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Play_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;
import com.ru.admaster.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

public class PlayLaunchTimerTask extends TimerTask {

    public final Video_Preview_Activity activity;
    public final Timer timer;

    public PlayLaunchTimerTask(Video_Preview_Activity video_Preview_activity, Timer timer2) {
        activity = video_Preview_activity;
        timer = timer2;
    }

    @Override
    public void run() {
        // While an interstitial is showing, wait until it has been closed
        if (FB_Google_Intertitial.adShowing) {
            if (FB_Google_Intertitial.adClosed) {
                Log.d("add close", "" + FB_Google_Intertitial.adClosed);
                FB_Google_Intertitial.adClosed = false;
                FB_Google_Intertitial.adShowing = false;
                timer.cancel();
                Intent intent = new Intent(activity, Video_Play_Activity.class);
                intent.putExtra(Intent.EXTRA_TEXT, Video_Preview_Activity.getVideoPath(activity));
                // CLEAR_TOP closes any activities above an existing player instance in the task
                // instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivityForResult(intent, 112);
                return;
            }
            Log.d("add close", "" + FB_Google_Intertitial.adClosed);
            return;
        }
        FB_Google_Intertitial.adClosed = false;
        FB_Google_Intertitial.adShowing = false;
        // Cancelling stops further ticks, and a cancelled Timer cannot be rescheduled.
        timer.cancel();
        Intent intent = new Intent(activity, Video_Play_Activity.class);
        intent.putExtra(Intent.EXTRA_TEXT, Video_Preview_Activity.getVideoPath(activity));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 112);
    }
}
