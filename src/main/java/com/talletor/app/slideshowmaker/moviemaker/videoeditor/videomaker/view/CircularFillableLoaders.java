/*
 * Fills a circle up to progress with a sine-wave surface. An endless 1.5 s linear animator,
 * started on attach and cancelled on detach, writes waveShift and invalidates on each tick, so
 * onDraw runs continuously while the view is attached and the wave slides sideways.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A circle that fills from the bottom up to the progress (0..100), its surface a wave that moves
 * while the view is shown.
 */
public class CircularFillableLoaders extends View implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Percent, 0..100; this class doesn't clamp it.
     */
    public int progress = 0;
    /** How far the wave has moved along, 0..1 of the width. */
    public float waveShift = 0f;
    public ValueAnimator waveAnimator;
    public final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularFillableLoaders(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        borderPaint.setStyle(Paint.Style.STROKE);
        // One colour serves both the fill and the border.
        setWaveColor(0xFF2196F3);
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is built on every attach, so a view that is re-attached starts its wave
        // again.
        waveAnimator = ValueAnimator.ofFloat(0f, 1f);
        waveAnimator.setDuration(1500L);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(this);
        waveAnimator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the endless updates so a detached view doesn't keep asking to redraw.
        waveAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        waveShift = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a fortieth of the smaller side and the radius is inset by it so the border
        // stays inside the view; 200 px gives a 5 px stroke and a 95 px radius.
        float stroke = size / 40f;
        float radius = size / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        Path circle = new Path();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        // The clip keeps the fill inside the circle; save and restore drop it before the border is
        // drawn.
        canvas.clipPath(circle);
        // For example 25 % puts the surface a quarter of the way up from the bottom.
        float level = cy + radius - 2f * radius * progress / 100f;
        // An empty or full circle has a flat surface.
        float amplitude = progress > 0 && progress < 100 ? radius * 0.06f : 0f;
        Path wave = new Path();
        // The path starts at the bottom-left of the circle's box, runs along the surface left to
        // right, then closes along the bottom, so everything under the surface is filled.
        wave.moveTo(cx - radius, cy + radius);
        // Samples every 4 px across the diameter.
        for (float x = cx - radius; x <= cx + radius; x += 4f) {
            // One full sine period spans the diameter, shifted by waveShift, so one animator cycle
            // moves the wave one period and the loop has no visible jump.
            double angle = 2 * Math.PI * ((x - cx + radius) / (2f * radius) + waveShift);
            wave.lineTo(x, level + amplitude * (float) Math.sin(angle));
        }
        wave.lineTo(cx + radius, cy + radius);
        wave.close();
        canvas.drawPath(wave, wavePaint);
        canvas.restore();
        borderPaint.setStrokeWidth(stroke);
        // Drawn after restore, so the border isn't clipped.
        canvas.drawCircle(cx, cy, radius, borderPaint);
    }
}
