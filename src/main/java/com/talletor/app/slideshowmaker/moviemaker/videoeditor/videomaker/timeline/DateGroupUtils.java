/*
 * Sorts the rows by timestamp, newest first, then walks the list once. Each row's unit start is
 * compared with the previous row's, so only the first row of each run gets a formatted heading.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Orders timeline rows newest first and heads each group with its date.
 */
public class DateGroupUtils {
    /**
     * Null until init runs, so init must come before any groupBy call.
     */
    public static java.text.DateFormat titleFormat;

    /** Takes the date format of the user's settings for the headings. */
    public static void init(Context context) {
        titleFormat = DateFormat.getLongDateFormat(context);
    }

    /** Sorts the list in place and sets groupTitle on the first row of each unit. */
    public static void groupBy(List<TimelineItem> items, DateGroupUnit unit) {
        Collections.sort(items, new Comparator<TimelineItem>() {
            @Override
            public int compare(TimelineItem a, TimelineItem b) {
                // Long.compare keeps the order right where subtracting the timestamps would
                // overflow.
                return Long.compare(b.getTimestamp(), a.getTimestamp());
            }
        });
        // -1 stands for no group yet, so the first row gets a heading.
        long group = -1;
        for (TimelineItem item : items) {
            long start = unit.start(item.getTimestamp());
            // A row in the same unit as the row before gets null, which the adapter uses to hide
            // the heading.
            item.groupTitle = start != group ? titleFormat.format(new Date(start)) : null;
            group = start;
        }
    }
}
