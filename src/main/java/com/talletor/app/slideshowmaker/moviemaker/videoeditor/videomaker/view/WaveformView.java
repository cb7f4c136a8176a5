/*
 * Turns the per-frame gains of an audio extractor into heights, then draws one vertical line per
 * screen pixel starting at the offset. Lines inside start..end get their own colour, and the
 * start, end and playback lines are drawn on top. Every position (start, end, offset, playbackPos)
 * is in pixels at the current zoom, so zoomIn rescales them all together, and the conversion
 * methods translate between pixels, frames and time. setSoundFile must run before any conversion,
 * since those read the extractor. Touches go first to the gesture detector and otherwise straight
 * to the listener.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.audio.WaveformExtractor;
import app.view.listeners.WaveformFlingListener;

/**
 * Draws the gain of each audio frame of a song as a vertical line, the marked range (start to end)
 * in its own colour, lines at the start and end and the playing position. Positions are pixels at
 * the current zoom level; offset is the position at the left edge.
 */
public class WaveformView extends View {

    /** Told of touches and flings on the waveform. */
    public interface WaveformListener {
        void waveformTouchStart(float x);

        void waveformTouchMove(float x);

        void waveformTouchEnd();

        void fling(float vx);
    }

    /** Pixels per audio frame at each zoom level. */
    public static final double[] ZOOM_LEVELS = {0.25, 0.5, 1, 2, 4};

    public WaveformListener listener;
    public GestureDetector gestureDetector;
    public WaveformExtractor soundFile;
    /** Each frame's gain scaled to 0..1. */
    public double[] heights;
    /**
     * Index into ZOOM_LEVELS; 2 is one pixel per frame and is the level setSoundFile resets to.
     */
    public int zoomLevel = 2;
    public int start;
    public int end;
    public int offset;
    /**
     * -1 means no playback line, and both onDraw and zoomIn skip it then.
     */
    public int playbackPos = -1;
    public final Paint selectedPaint = new Paint();
    public final Paint unselectedPaint = new Paint();
    public final Paint markerPaint = new Paint();
    public final Paint playbackPaint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.selectedPaint.setColor(0xFF2196F3);
        this.unselectedPaint.setColor(0xFF9E9E9E);
        this.markerPaint.setColor(0xFFFFFFFF);
        this.markerPaint.setStrokeWidth(2);
        this.playbackPaint.setColor(0xFFFF9800);
        this.playbackPaint.setStrokeWidth(2);
        this.gestureDetector = new GestureDetector(context, new WaveformFlingListener(this));
    }

    public static WaveformListener getListener(WaveformView x) {
        return x.listener;
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the frames' gains. One global_gain step is 1.5 dB, so the 40 steps (60 dB) below the
     * loudest frame are drawn as heights from 0 to 1; a silent frame (gain 0) has none.
     */
    public void setSoundFile(WaveformExtractor soundFile) {
        this.soundFile = soundFile;
        int max = 0;
        // Assumes frameGains holds at least numFrames entries.
        for (int i = 0; i < soundFile.numFrames; i++) {
            max = Math.max(max, soundFile.frameGains[i]);
        }
        this.heights = new double[soundFile.numFrames];
        for (int i = 0; i < soundFile.numFrames; i++) {
            int gain = soundFile.frameGains[i];
            // With a loudest gain of 100, a gain of 80 gives (80 - 60) / 40 = 0.5. Gains of 60 or
            // below are floored at 0.05, and only an exact 0 draws nothing.
            this.heights[i] = gain == 0 ? 0 : Math.max(0.05, (gain - (max - 40)) / 40.0);
        }
        // Zoom and playback reset for the new file. start, end and offset are left as they were
        // and need setParameters.
        this.zoomLevel = 2;
        this.playbackPos = -1;
        invalidate();
    }

    public boolean isInitialized() {
        return this.soundFile != null;
    }

    public boolean canZoomIn() {
        return this.zoomLevel < ZOOM_LEVELS.length - 1;
    }

    /**
     * Zooms in one level, keeping the middle of the view in place as far as the waveform still
     * fills the view; from the closest level it goes back to the farthest.
     */
    public void zoomIn() {
        // At the last level canZoomIn is false, so the level wraps to 0 and the ratio falls below
        // 1.
        int level = canZoomIn() ? this.zoomLevel + 1 : 0;
        double ratio = ZOOM_LEVELS[level] / ZOOM_LEVELS[this.zoomLevel];
        int half = getMeasuredWidth() / 2;
        this.zoomLevel = level;
        this.start = (int) (this.start * ratio);
        this.end = (int) (this.end * ratio);
        // Keeps the centre. Going from 1 to 2 px per frame with a 400 px view and offset 100, the
        // centre 300 becomes 600, so the offset becomes 400. It is then clamped to at most maxPos
        // minus the width, and a waveform narrower than the view gives 0.
        this.offset = Math.max(0, Math.min((int) ((this.offset + half) * ratio) - half, getMaxPos() - getMeasuredWidth()));
        if (this.playbackPos >= 0) {
            this.playbackPos = (int) (this.playbackPos * ratio);
        }
        invalidate();
    }

    public int getMaxPos() {
        return (int) (this.soundFile.numFrames * ZOOM_LEVELS[this.zoomLevel]);
    }

    public int secondsToPixels(double seconds) {
        // At 44100 Hz and 1152 samples per frame, one second is about 38.3 frames. That is 38 px
        // at level 2 and 77 px at level 3, after rounding by the +0.5.
        return (int) (seconds * this.soundFile.sampleRate / this.soundFile.samplesPerFrame * ZOOM_LEVELS[this.zoomLevel] + 0.5);
    }

    public int msToPixels(int ms) {
        return secondsToPixels(ms / 1000.0);
    }

    public double pixelsToSeconds(int pixels) {
        return pixels * (double) this.soundFile.samplesPerFrame / (this.soundFile.sampleRate * ZOOM_LEVELS[this.zoomLevel]);
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixelsToSeconds(pixels) * 1000.0 + 0.5);
    }

    /** The audio frame at a position. */
    public int pixelsToFrames(int pixels) {
        // Truncates. At 0.25 px per frame, pixel 3 is frame 12; at 4 px per frame, pixels 0 to 3
        // are all frame 0.
        return (int) (pixels / ZOOM_LEVELS[this.zoomLevel]);
    }

    /**
     * Values are pixels at the current zoom. Nothing is clamped and no redraw is requested, so the
     * caller must invalidate.
     */
    public void setParameters(int start, int end, int offset) {
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    /**
     * No redraw is requested here either, and -1 hides the line.
     */
    public void setPlayback(int pos) {
        this.playbackPos = pos;
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    public int getOffset() {
        return this.offset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An event the detector reports as handled skips the listener calls below. The method
        // always returns true so the view keeps getting the rest of the gesture.
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The listener is called without a null check, so setListener must come before
                // touches arrive.
                this.listener.waveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                this.listener.waveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                this.listener.waveformTouchEnd();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.soundFile == null) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int center = height / 2;
        int maxPos = getMaxPos();
        double pixelsPerFrame = ZOOM_LEVELS[this.zoomLevel];
        // Stops at the view's width or at the end of the waveform, whichever comes first.
        for (int i = 0; i < width && this.offset + i < maxPos; i++) {
            int x = this.offset + i;
            // Zoomed out, one pixel covers several frames: the loudest of them is drawn.
            int first = (int) (x / pixelsPerFrame);
            // At 0.25 px per frame, pixel 10 covers frames 40 to 43. At 4 px per frame, pixels 40
            // to 43 all map to frame 10, and Math.max keeps at least that one frame. Math.min
            // keeps the range inside heights.
            int last = Math.min(this.heights.length, Math.max(first + 1, (int) ((x + 1) / pixelsPerFrame)));
            double h = 0;
            for (int f = first; f < last; f++) {
                h = Math.max(h, this.heights[f]);
            }
            // In a 100 px view a full height draws from y 2 to 99, and a zero height still draws a
            // 1 px line at the centre.
            int lineHeight = (int) (h * (center - 2));
            canvas.drawLine(i, center - lineHeight, i, center + 1 + lineHeight,
                    x >= this.start && x < this.end ? this.selectedPaint : this.unselectedPaint);
        }
        // Marker lines are placed relative to the offset and drawn even when they fall outside the
        // view.
        canvas.drawLine(this.start - this.offset, 0, this.start - this.offset, height, this.markerPaint);
        canvas.drawLine(this.end - this.offset, 0, this.end - this.offset, height, this.markerPaint);
        if (this.playbackPos >= 0) {
            canvas.drawLine(this.playbackPos - this.offset, 0, this.playbackPos - this.offset, height, this.playbackPaint);
        }
    }
}
