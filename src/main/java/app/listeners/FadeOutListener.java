/*
 * Animation listener for the preview's fade-out of the play/pause view: it shows the view while
 * the fade runs and hides it when the animation ends.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;

public class FadeOutListener implements Animation.AnimationListener {
    public final Video_Preview_Activity.PlaybackTicker holder;

    public FadeOutListener(Video_Preview_Activity.PlaybackTicker holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the view's layout space, so the views around it do not
        // shift.
        Video_Preview_Activity.getPlayPauseView(this.holder.activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Visibility is forced at the start so the fade can be seen even if the view was hidden
        // before.
        Video_Preview_Activity.getPlayPauseView(this.holder.activity).setVisibility(View.VISIBLE);
    }
}
