/*
 * Base for timeline rows: sorting and grouping need only getTimestamp, and the heading is kept in
 * groupTitle.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline;

/**
 * A row of the creations timeline. DateGroupUtils.groupBy gives the first row of each group the
 * group's heading; the other rows keep null.
 */
public abstract class TimelineItem {
    public String groupTitle;

    public abstract long getTimestamp();
}
