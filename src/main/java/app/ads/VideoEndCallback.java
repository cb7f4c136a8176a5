package app.ads;

/**
 * Lifecycle callback placeholder for AdMob video ads.
 */
public final class VideoEndCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        // Only the base behavior runs when the video ends.
        super.onVideoEnd();
    }
}
