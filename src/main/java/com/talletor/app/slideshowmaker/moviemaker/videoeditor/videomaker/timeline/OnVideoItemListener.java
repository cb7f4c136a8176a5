/*
 * Callback for timeline rows; CreationAdapter calls onVideoSelected with the tapped row.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline;

/**
 * Told when a timeline row is tapped.
 */
public interface OnVideoItemListener {
    void onVideoSelected(TimelineItem item);

    void onVideoDeselected(TimelineItem item);
}
