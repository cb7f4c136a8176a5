/*
 * Wraps the platform video player so that every start or pause call, whoever makes it, reaches one
 * optional listener after the player itself has acted. The listener is a single public field, so
 * setting a new one replaces the old.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells its listener when playback starts and when it pauses.
 */
public class MyVideoView extends VideoView {
    /**
     * Null means nobody is told. start and pause check it on every call, so it can be set or
     * cleared at any time.
     */
    public OnPlayPauseListner listener;

    public interface OnPlayPauseListner {
        void onVideoPlay();

        void onVideoPause();
    }

    public MyVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setOnPlayPauseListner(OnPlayPauseListner onPlayPauseListner) {
        this.listener = onPlayPauseListner;
    }

    @Override
    public void start() {
        super.start();
        if (this.listener != null) {
            this.listener.onVideoPlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (this.listener != null) {
            this.listener.onVideoPause();
        }
    }
}
