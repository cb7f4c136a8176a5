/*
 * Turns fling gestures on a WaveformView into calls to the view's listener, passing only the
 * horizontal velocity in pixels per second.
 */
package app.view.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.WaveformView;

/**
 * Custom [GestureDetector.SimpleOnGestureListener] implementation used to handle
 * fling gestures over the waveform.
 */
public class WaveformFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WaveformView waveformView;

    public WaveformFlingListener(WaveformView waveformView) {
        this.waveformView = waveformView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        WaveformView.getListener(waveformView).fling(vx);
        // Returning true tells the GestureDetector that the fling has been consumed.
        return true;
    }
}
