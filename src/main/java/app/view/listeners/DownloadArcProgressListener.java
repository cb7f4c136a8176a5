/*
 * On each frame of a float ValueAnimator, stores the animated value as FreshDownloadView's arc
 * progress, then invalidates the view so it redraws with that value.
 */
package app.view.listeners;

import android.animation.ValueAnimator;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.FreshDownloadView;

public class DownloadArcProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final FreshDownloadView freshDownloadView;

    public DownloadArcProgressListener(FreshDownloadView freshDownloadView) {
        this.freshDownloadView = freshDownloadView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Float values; an int animator would throw
        // ClassCastException here.
        FreshDownloadView.setArcProgress(freshDownloadView, (float) animation.getAnimatedValue());
        freshDownloadView.invalidate();
    }
}
