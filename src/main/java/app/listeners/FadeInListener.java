/*
 * Animation listener for the preview's fade-in. It makes the play/pause view visible as soon as
 * the animation starts, so the view can be seen while it fades in. The end and repeat callbacks do
 * nothing.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;

public class FadeInListener implements Animation.AnimationListener {
    public final Video_Preview_Activity.PlaybackTicker holder;

    public FadeInListener(Video_Preview_Activity.PlaybackTicker holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The view is found through the ticker's activity field.
        Video_Preview_Activity.getPlayPauseView(this.holder.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
