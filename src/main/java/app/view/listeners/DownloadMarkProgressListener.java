/*
 * On each frame of a float ValueAnimator, stores the animated value as FreshDownloadView's mark
 * progress, then invalidates the view so it redraws with that value.
 */
package app.view.listeners;

import android.animation.ValueAnimator;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.FreshDownloadView;

public class DownloadMarkProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final FreshDownloadView freshDownloadView;

    public DownloadMarkProgressListener(FreshDownloadView freshDownloadView) {
        this.freshDownloadView = freshDownloadView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Float values; an int animator would throw
        // ClassCastException here.
        FreshDownloadView.setMarkProgress(freshDownloadView, (float) animation.getAnimatedValue());
        freshDownloadView.invalidate();
    }
}
