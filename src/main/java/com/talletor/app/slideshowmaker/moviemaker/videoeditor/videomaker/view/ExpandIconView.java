/*
 * Keeps a three-point arrow in path, rebuilt from fraction by updateArrow when the size changes.
 * setDown runs a ValueAnimator that has an ExpandIconColorListener attached. The static helpers
 * let code outside the view set fraction, rebuild the arrow, blend the two colours with an
 * ArgbEvaluator and invalidate. onDraw only strokes the current path.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;

import app.view.listeners.ExpandIconColorListener;

/**
 * An arrow that turns from pointing up (fraction 0) to pointing down (fraction 1), its colour
 * following, animated by ExpandIconColorListener.
 */
public class ExpandIconView extends View {
    /**
     * Starts at 1, pointing down, to match the starting down colour.
     */
    public float fraction = 1f;
    public final int upColor;
    public final int downColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public ValueAnimator animator;

    public ExpandIconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.upColor = context.getResources().getColor(R.color.selection_arrow_up);
        this.downColor = context.getResources().getColor(R.color.selection_arrow_down);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        // A 3 dp stroke, given in pixels.
        this.paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        this.paint.setColor(this.downColor);
    }

    public static void setFraction(ExpandIconView view, float fraction) {
        view.fraction = fraction;
    }

    public static void updateArrow(ExpandIconView view) {
        view.updateArrow();
    }

    public static boolean shouldInterpolateColor(ExpandIconView view) {
        // Equal colours need no blending.
        return view.upColor != view.downColor;
    }

    public static void updateColor(ExpandIconView view, ArgbEvaluator evaluator) {
        // Fraction 0 gives upColor, 1 gives downColor and 0.5 gives the halfway point in each
        // channel.
        view.paint.setColor((Integer) evaluator.evaluate(view.fraction, view.upColor, view.downColor));
    }

    public static void invalidateView(ExpandIconView view) {
        view.invalidate();
    }

    /** Turns the arrow down (true) or up (false), animated or at once. */
    public void setDown(boolean down, boolean animate) {
        // The previous animation is cancelled so two don't compete for fraction.
        if (this.animator != null) {
            this.animator.cancel();
        }
        // When animated, the run goes from the current fraction, so a reversal halfway starts
        // where the arrow is. Otherwise a 0 ms run goes from the target to the target, still
        // passing through the listener to set the path and colour.
        this.animator = ValueAnimator.ofFloat(animate ? this.fraction : (down ? 1f : 0f), down ? 1f : 0f);
        this.animator.setDuration(animate ? 300 : 0);
        this.animator.addUpdateListener(new ExpandIconColorListener(this));
        this.animator.start();
    }

    public final void updateArrow() {
        // half is a quarter of the smaller side, so the arrow spans half of it; a 48 px view gives
        // 12 and an arrow 24 px wide.
        float half = Math.min(getWidth(), getHeight()) / 4f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The tip is below the ends when pointing down, above them when pointing up.
        float tip = centerY + half * (2 * this.fraction - 1) / 2;
        // At fraction 1 in a 48 px view the tip is at 30 and the ends at 18; at 0.5 they meet and
        // the arrow is flat.
        float ends = centerY - half * (2 * this.fraction - 1) / 2;
        this.path.reset();
        this.path.moveTo(centerX - half, ends);
        this.path.lineTo(centerX, tip);
        this.path.lineTo(centerX + half, ends);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt here because width and height are 0 before layout.
        updateArrow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(this.path, this.paint);
    }
}
