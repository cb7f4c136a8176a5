/*
 * Reaches the activity through the VideoCompletionListener that created it, then sets the
 * play/pause image VISIBLE when the fade-in starts. Because that fade uses fillAfter, the image
 * stays fully shown afterward, so the end callback has nothing to do.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Play_Activity;

/**
 * Shows the controls as the end-of-playback fade-in begins.
 */
public class VideoRevealAnimationListener implements Animation.AnimationListener {

    public final VideoCompletionListener holder;

    public VideoRevealAnimationListener(VideoCompletionListener videoCompletionListener) {
        this.holder = videoCompletionListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Video_Play_Activity.getPlayPauseImage(holder.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
