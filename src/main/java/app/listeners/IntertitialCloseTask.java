/*
 * Timer task that polls the shared static ad flags and closes the preview activity once the
 * interstitial is done. It keeps waiting while an ad is shown but not yet closed, and it finishes
 * the activity when the ad was closed or was never shown.
 */
package app.listeners;

import android.util.Log;

import com.ru.admaster.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

public class IntertitialCloseTask extends TimerTask {
    public final IntertitialShowClick owner;
    public final Timer timer;

    public IntertitialCloseTask(IntertitialShowClick onClick, Timer timer) {
        owner = onClick;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (FB_Google_Intertitial.adShown) {
            if (FB_Google_Intertitial.adClosed) {
                Log.d("add close", "" + FB_Google_Intertitial.adClosed);
                // Both flags are reset before finishing, so the next ad starts with both cleared.
                FB_Google_Intertitial.adClosed = false;
                FB_Google_Intertitial.adShown = false;
                // Cancelling the timer stops any further polls, and finish() is then called from
                // the timer thread.
                timer.cancel();
                this.owner.activity.finish();
                return;
            }
            Log.d("add close", "" + FB_Google_Intertitial.adClosed);
            return;
        }
        // No ad was shown, so the flags are reset and the activity finishes at once.
        FB_Google_Intertitial.adClosed = false;
        FB_Google_Intertitial.adShown = false;
        timer.cancel();
        this.owner.activity.finish();
    }
}
