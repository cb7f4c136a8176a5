/*
 * Timeline row for one video file, timed by its last-modified value so that DateGroupUtils sorts
 * it and groups it by the day the file last changed.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline;

/**
 * A made video: its file's last-modified time, name and path.
 */
public class VideoItem extends TimelineItem {
    public long lastModified;
    public String name;
    public String path;

    public VideoItem(long lastModified, String name, String path) {
        this.lastModified = lastModified;
        this.name = name;
        this.path = path;
    }

    @Override
    public long getTimestamp() {
        return this.lastModified;
    }
}
