/*
 * On each animation frame, moves an ExpandIconView to the animated fraction and rebuilds its
 * arrow. It blends the icon's color only when the view asks for color interpolation, then
 * invalidates the view.
 */
package app.view.listeners;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.ExpandIconView;

/**
 * Updates an [ExpandIconView] on every animation frame.
 */
public class ExpandIconColorListener implements ValueAnimator.AnimatorUpdateListener {

    public final ExpandIconView expandIconView;
    /**
     * Created once per listener and reused on every frame, rather than allocating a new evaluator
     * for each update.
     */
    public final ArgbEvaluator argbEvaluator;

    public ExpandIconColorListener(ExpandIconView expandIconView) {
        this.expandIconView = expandIconView;
        this.argbEvaluator = new ArgbEvaluator();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ExpandIconView.setFraction(expandIconView, (float) animation.getAnimatedValue());
        ExpandIconView.updateArrow(expandIconView);
        if (ExpandIconView.shouldInterpolateColor(expandIconView)) {
            ExpandIconView.updateColor(expandIconView, argbEvaluator);
        }
        ExpandIconView.invalidateView(expandIconView);
    }

}
