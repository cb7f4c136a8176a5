/*
 * Works like BackPressTask: it waits until the static interstitial flags allow it, resets them and
 * cancels its Timer so that it acts once. It then starts Video_Play_Activity with the video path
 * in Intent.EXTRA_TEXT.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline;

import android.content.Intent;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Play_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.creation.My_Creation_Activity;
import com.ru.admaster.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Polled by a Timer. Opens the tapped video in Video_Play_Activity once no interstitial is showing
 * or the showing one has closed.
 */
public class OpenVideoTask extends TimerTask {
    public final My_Creation_Activity activity;
    public final Timer timer;
    public final TimelineItem item;

    public OpenVideoTask(My_Creation_Activity activity, Timer timer, TimelineItem item) {
        this.activity = activity;
        this.timer = timer;
        this.item = item;
    }

    @Override
    public void run() {
        // Returns while an ad is shown and not yet closed; the timer runs the task again on its
        // next tick.
        if (FB_Google_Intertitial.isAdShown && !FB_Google_Intertitial.isAdClosed) {
            return;
        }
        FB_Google_Intertitial.isAdClosed = false;
        FB_Google_Intertitial.isAdShown = false;
        timer.cancel();
        // The cast assumes a VideoItem, as CreationAdapter does, and throws a ClassCastException
        // for any other kind.
        activity.startActivity(new Intent(activity, Video_Play_Activity.class).putExtra(Intent.EXTRA_TEXT, ((VideoItem) item).path));
    }
}
