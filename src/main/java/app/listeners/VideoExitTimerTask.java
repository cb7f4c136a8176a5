package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Main_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Play_Activity;
import com.ru.admaster.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

public class VideoExitTimerTask extends TimerTask {

    public final Video_Play_Activity activity;

    public final Timer timer;

    public VideoExitTimerTask(Video_Play_Activity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    // Returns to the main screen once a shown interstitial has been closed, or right away if none was shown
    @Override
    public void run() {
        // While an ad is shown but not yet closed, this run only logs, and the timer fires again.
        if (FB_Google_Intertitial.isAdShown) {
            if (FB_Google_Intertitial.isAdClosed) {
                Log.d("add close", "" + FB_Google_Intertitial.isAdClosed);
                // Both flags are reset so the next interstitial starts clean, and cancel stops
                // further runs so the exit happens only once.
                FB_Google_Intertitial.isAdClosed = false;
                FB_Google_Intertitial.isAdShown = false;
                timer.cancel();
                activity.finish();
                // With NO_HISTORY the main screen is not kept in the back stack once left.
                activity.startActivity(new Intent(activity, Main_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
                return;
            }
            Log.d("add close", "" + FB_Google_Intertitial.isAdClosed);
            return;
        }
        FB_Google_Intertitial.isAdClosed = false;
        FB_Google_Intertitial.isAdShown = false;
        timer.cancel();
        activity.finish();
        activity.startActivity(new Intent(activity, Main_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
    }
}
