/*
 * Makes Video_Play_Activity's play/pause image visible when the animation it listens to starts,
 * and leaves it visible afterward. VideoHideAnimationListener, by contrast, hides the image when
 * its animation ends. The image is looked up from the activity on each callback.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Play_Activity;

public class VideoShowAnimationListener implements Animation.AnimationListener {

    public final Video_Play_Activity activity;

    public VideoShowAnimationListener(Video_Play_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Video_Play_Activity.getPlayPauseImage(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
