/*
 * Drives the play/pause image of Video_Play_Activity through a hide animation. The image is made
 * visible as the animation starts so the effect can be seen. When the animation ends it is set
 * INVISIBLE, which hides it while keeping its space in the layout.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Play_Activity;

public class VideoHideAnimationListener implements Animation.AnimationListener {

    public final Video_Play_Activity activity;

    public VideoHideAnimationListener(Video_Play_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Video_Play_Activity.getPlayPauseImage(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Video_Play_Activity.getPlayPauseImage(activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
