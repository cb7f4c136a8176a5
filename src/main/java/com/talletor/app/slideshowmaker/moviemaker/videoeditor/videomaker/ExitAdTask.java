/*
 * Timer task that checks the shared ad flags in FB_Google_Intertitial on every run. While an ad is
 * shown but not yet closed, it only logs and waits for the next tick. Once the ad is closed, or
 * when none was shown, it clears both flags, cancels its own timer and finishes the activity.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.util.Log;

import com.ru.admaster.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task that closes More_App_Activity once a shown ad is closed, or at once if no ad was shown.
 */
public class ExitAdTask extends TimerTask {
    public final More_App_Activity activity;
    public final Timer timer;

    public ExitAdTask(More_App_Activity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (FB_Google_Intertitial.adShown) {
            if (FB_Google_Intertitial.adClosed) {
                Log.d("add close", "" + FB_Google_Intertitial.adClosed);
                FB_Google_Intertitial.adClosed = false;
                FB_Google_Intertitial.adShown = false;
                // Cancelling the timer stops any further runs, so finish is reached only once.
                timer.cancel();
                activity.finish();
                return;
            }
            Log.d("add close", "" + FB_Google_Intertitial.adClosed);
            return;
        }
        FB_Google_Intertitial.adClosed = false;
        FB_Google_Intertitial.adShown = false;
        timer.cancel();
        activity.finish();
    }
}
