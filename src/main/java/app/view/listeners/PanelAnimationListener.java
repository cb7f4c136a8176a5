/*
 * Ties a VerticalSlidingPanel's translate animation to layout. The given view is made visible as
 * soon as the animation starts. When the animation ends, the panel requests a new layout and its
 * stored slide animation is cleared.
 */
package app.view.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.VerticalSlidingPanel;

/**
 * [Animation.AnimationListener] implementation that triggers layout
 * and visibility adjustments when the panel animation completes or starts.
 */
public class PanelAnimationListener implements Animation.AnimationListener {

    public final VerticalSlidingPanel panel;
    public final View view;

    public PanelAnimationListener(VerticalSlidingPanel panel, View view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Visibility is set at the start, so the view is already shown while the animation runs.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        panel.requestLayout();
        VerticalSlidingPanel.setSlideAnimation(panel, (TranslateAnimation) null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // no-op
    }
}
