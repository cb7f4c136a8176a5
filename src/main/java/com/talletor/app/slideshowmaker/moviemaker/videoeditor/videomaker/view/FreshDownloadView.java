/*
 * Draws a grey ring, a blue arc for arcProgress, and either the percent text or a tick. Below 100,
 * updateProgress runs only an arc animator from the current arcProgress. At 100 or more, an
 * AnimatorSet runs the arc and then a 500 ms tick animator, and updates are ignored while
 * phaseAnimating is true. The static setters write a flag or fraction and return the value
 * written, for use by the listeners that receive this view.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.view.listeners.DownloadArcListener;
import app.view.listeners.DownloadArcProgressListener;
import app.view.listeners.DownloadMarkListener;
import app.view.listeners.DownloadMarkProgressListener;
import app.view.listeners.DownloadPhaseListener;

/**
 * A ring that shows a percentage. The arc moves to each new value through an animation; at 100
 * the done phase runs: the arc closes, then a tick is drawn in the middle.
 */
public class FreshDownloadView extends View {
    /**
     * The last percent asked for; the text shows this value, not the animated arc.
     */
    public int progress = 0;
    /** The share of the ring drawn, 0..1; follows progress. */
    public float arcProgress = 0f;
    /** The share of the done tick drawn, 0..1. */
    public float markProgress = 0f;
    /**
     * Tells updateProgress whether arcAnimator must be cancelled before a new one replaces it.
     */
    public boolean arcAnimating = false;
    public boolean markAnimating = false;
    public boolean phaseAnimating = false;
    public ValueAnimator arcAnimator;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public FreshDownloadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFF2196F3);
        textPaint.setColor(0xFF2196F3);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static boolean setArcAnimating(FreshDownloadView view, boolean animating) {
        view.arcAnimating = animating;
        return animating;
    }

    public static float setArcProgress(FreshDownloadView view, float value) {
        view.arcProgress = value;
        return value;
    }

    public static boolean setMarkAnimating(FreshDownloadView view, boolean animating) {
        view.markAnimating = animating;
        return animating;
    }

    public static float setMarkProgress(FreshDownloadView view, float value) {
        view.markProgress = value;
        return value;
    }

    public static boolean setPhaseAnimating(FreshDownloadView view, boolean animating) {
        view.phaseAnimating = animating;
        return animating;
    }

    /** Shows progress in percent (0..100); the done phase runs once it reaches 100. */
    public void updateProgress(int progress) {
        // Repeating the same percent does nothing, and nothing changes while the done phase runs.
        if (this.phaseAnimating || progress == this.progress) {
            return;
        }
        this.progress = progress;
        if (this.arcAnimating) {
            // Cancelling leaves arcProgress where it stopped and the new animator starts from
            // there, so a quick run of updates moves smoothly.
            this.arcAnimator.cancel();
        }
        // For example, going from 40 to 70 animates arcProgress from 0.4 to 0.7 over 300 ms.
        this.arcAnimator = ValueAnimator.ofFloat(this.arcProgress, progress / 100f);
        this.arcAnimator.setDuration(300L);
        this.arcAnimator.addUpdateListener(new DownloadArcProgressListener(this));
        this.arcAnimator.addListener(new DownloadArcListener(this));
        // Any value of 100 or above takes the done path.
        if (progress < 100) {
            this.arcAnimator.start();
            return;
        }
        ValueAnimator markAnimator = ValueAnimator.ofFloat(0f, 1f);
        markAnimator.setDuration(500L);
        markAnimator.addUpdateListener(new DownloadMarkProgressListener(this));
        markAnimator.addListener(new DownloadMarkListener(this));
        AnimatorSet phase = new AnimatorSet();
        // The arc runs to its target first, then the tick is drawn from 0 to 1.
        phase.playSequentially(this.arcAnimator, markAnimator);
        phase.addListener(new DownloadPhaseListener(this));
        phase.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a fourteenth of the smaller side and the radius is inset by it; 140 px
        // gives a 10 px stroke and a 60 px radius.
        float stroke = size / 14f;
        float radius = size / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // Starts at -90°, the top, and sweeps clockwise by 360 × arcProgress degrees; 0.25 draws a
        // quarter ring.
        canvas.drawArc(oval, -90f, 360f * arcProgress, false, arcPaint);
        if (markProgress > 0f) {
            // The tick is drawn along its length as markProgress grows.
            Path tick = new Path();
            tick.moveTo(cx - radius * 0.45f, cy);
            tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tick.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            PathMeasure measure = new PathMeasure(tick, false);
            Path drawn = new Path();
            // Copies the first markProgress share of the tick's length, starting with a move, so
            // 0.5 draws half the tick.
            measure.getSegment(0f, measure.getLength() * markProgress, drawn, true);
            canvas.drawPath(drawn, arcPaint);
        } else {
            // Text size and baseline scale with the radius, so the label fits any view size.
            textPaint.setTextSize(radius * 0.5f);
            canvas.drawText(progress + "%", cx, cy + radius * 0.18f, textPaint);
        }
    }
}
