/*
 * Fixed File locations under the app's video folder in external storage, built once when the class
 * loads. Helpers make a file's folder and clear an old copy, delete a file, and format a duration.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.util.storage;

import android.os.Environment;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.AppHelper;

import java.io.File;

/**
 * The app's folders and files in external storage.
 */
public class AppDirs {
    public static final File dir = new File(Environment.getExternalStorageDirectory(), AppHelper.videoFolder);
    public static final File tempDir = new File(dir, ".temp");
    public static final File imageDir = new File(dir, ".ImageCreator");
    public static final File frameFile = new File(dir, ".frame/frame.png");

    /** Makes the file's folder and removes an earlier copy of the file. */
    public static void prepareFile(File file) {
        file.getParentFile().mkdirs();
        deleteFile(file);
    }

    public static boolean deleteFile(File file) {
        // True when the file is gone afterwards, including when it never existed.
        return !file.exists() || file.delete();
    }

    /** Milliseconds as mm:ss. */
    public static String formatTime(long ms) {
        // Minutes aren't wrapped into hours: 3,725,000 ms gives 3725 s, shown as 62:05.
        long seconds = ms / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
