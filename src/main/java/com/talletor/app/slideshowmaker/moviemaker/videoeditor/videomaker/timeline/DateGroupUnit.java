/*
 * Maps a time to the start of its group; DateGroupUtils compares these starts to decide where a
 * new heading begins.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline;

import java.util.Calendar;

/**
 * The span of time that one timeline group covers.
 */
public enum DateGroupUnit {
    DAY;

    /** The start of the span that holds the given time. */
    public long start(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
