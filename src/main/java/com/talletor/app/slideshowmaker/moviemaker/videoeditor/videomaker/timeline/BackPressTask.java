/*
 * Each tick reads the static interstitial flags. Once leaving is allowed, the task resets the
 * flags, stops its own Timer and finishes the activity, so it acts only once.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.creation.My_Creation_Activity;
import com.ru.admaster.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Polled by a Timer. Leaves My creations once no interstitial is showing or the showing one has
 * closed.
 */
public class BackPressTask extends TimerTask {
    public final My_Creation_Activity activity;
    public final Timer timer;

    public BackPressTask(My_Creation_Activity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (FB_Google_Intertitial.isAdShown && !FB_Google_Intertitial.isAdClosed) {
            return;
        }
        // Both flags are reset so that the next ad's check starts fresh.
        FB_Google_Intertitial.isAdClosed = false;
        FB_Google_Intertitial.isAdShown = false;
        // Cancelling the timer keeps later ticks from finishing the activity again.
        timer.cancel();
        activity.finish();
    }
}
