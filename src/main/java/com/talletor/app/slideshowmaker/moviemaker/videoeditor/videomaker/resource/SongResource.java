/*
 * Enum of the bundled songs, each holding its raw resource id. A constant's name doubles as the
 * theme string Image_CreatorService compares against.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.resource;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;

/**
 * The songs bundled as raw resources; the default music of a new slideshow.
 */
public enum SongResource {
    Shine(R.raw.shine);

    public final int resId;

    SongResource(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return this.resId;
    }
}
