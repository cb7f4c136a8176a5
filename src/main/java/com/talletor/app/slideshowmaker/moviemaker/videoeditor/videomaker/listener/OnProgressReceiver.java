/*
 * Callback interface stored in App_Application; Image_CreatorService reports onPrepareProgress as
 * a percent from 0 to 100.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.listener;

/**
 * Told how far the frames (prepare) and the video (create) have come, and where the video went.
 */
public interface OnProgressReceiver {
    void onPrepareProgress(float progress);

    void onCreateProgress(float progress);

    void onProgressFinish(String path);
}
