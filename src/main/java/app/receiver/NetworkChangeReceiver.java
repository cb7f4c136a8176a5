/*
 * Broadcast receiver bound to a Tab_Activity instance. Every broadcast it gets, whatever the
 * intent, calls that activity's loadTabs, so the intent filter it is registered with decides when
 * the tabs reload.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Tab_Activity;

/**
 * Loads Tab_Activity's tabs whenever connectivity changes: fetched when online, cached when offline.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public final Tab_Activity activity;

    public NetworkChangeReceiver(Tab_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.loadTabs();
    }
}
