/*
 * Keeps FreshDownloadView's mark-animating flag in step with an animator: the flag is set to true
 * when the animator starts, and back to false when it ends or is cancelled.
 */
package app.view.listeners;

import android.animation.AnimatorListenerAdapter;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.FreshDownloadView;

public class DownloadMarkListener extends AnimatorListenerAdapter {

    public final FreshDownloadView freshDownloadView;

    public DownloadMarkListener(FreshDownloadView freshDownloadView) {
        this.freshDownloadView = freshDownloadView;
    }

    @Override
    public void onAnimationStart(android.animation.Animator animation) {
        FreshDownloadView.setMarkAnimating(freshDownloadView, true);
    }

    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        FreshDownloadView.setMarkAnimating(freshDownloadView, false);
    }

    @Override
    public void onAnimationCancel(android.animation.Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel, so a cancelled run clears the flag
        // twice, with the same result.
        FreshDownloadView.setMarkAnimating(freshDownloadView, false);
    }
}
