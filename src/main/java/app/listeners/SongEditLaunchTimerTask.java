/*
 * Timer-polled launcher for the song picker, following the same pattern as PlayLaunchTimerTask. It
 * starts All_Song_Edit_Activity with the preview activity's requestPickAudio code. While an ad is
 * showing and not yet closed, each tick only logs. Otherwise both ad flags are cleared and the
 * timer is cancelled before the launch, so the picker is started once per timer.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;
import com.ru.admaster.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Polled by a Timer. Opens All_Song_Edit_Activity with requestPickAudio once no interstitial is
 * showing or the showing one has closed.
 */
public class SongEditLaunchTimerTask extends TimerTask {

    public final Video_Preview_Activity activity;
    public final Timer timer;

    public SongEditLaunchTimerTask(Video_Preview_Activity video_Preview_activity, Timer timer2) {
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
                activity.startActivityForResult(new Intent(activity, All_Song_Edit_Activity.class), activity.requestPickAudio);
                return;
            }
            Log.d("add close", "" + FB_Google_Intertitial.adClosed);
            return;
        }
        FB_Google_Intertitial.adClosed = false;
        FB_Google_Intertitial.adShowing = false;
        // Cancelling before the launch stops further ticks, and a cancelled Timer cannot be
        // rescheduled, so each launch needs a new Timer.
        timer.cancel();
        activity.startActivityForResult(new Intent(activity, All_Song_Edit_Activity.class), activity.requestPickAudio);
    }
}
