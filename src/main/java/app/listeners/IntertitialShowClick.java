/*
 * Click handler that asks the ad helper to show an interstitial, then starts a timer whose task
 * polls the ad flags and finishes the activity.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;
import com.ru.admaster.FB_Google_Intertitial;

import java.util.Timer;

public class IntertitialShowClick implements View.OnClickListener {
    public final Video_Preview_Activity activity;

    public IntertitialShowClick(Video_Preview_Activity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        FB_Google_Intertitial.showAd(this.activity);
        Timer t = new Timer();
        // Polls every 5 ms with no first delay; the task cancels this same timer when it finishes
        // the activity.
        t.scheduleAtFixedRate(new IntertitialCloseTask(this, t), 0, 5);
    }
}
