// Stand-in for Google Mobile Ads (not served): it never has an ad; see README.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Ends a load as the SDK does when it has no ad: onAdFailedToLoad on the main thread, after the
 * caller returns, on the listener held at that time.
 */
final class NoFill implements Runnable {
    interface Holder {
        AdListener getAdListener();
    }

    private final Holder holder;

    private NoFill(Holder holder) {
        this.holder = holder;
    }

    static void deliver(Holder holder) {
        new Handler(Looper.getMainLooper()).post(new NoFill(holder));
    }

    @Override
    public void run() {
        AdListener listener = holder.getAdListener();
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
