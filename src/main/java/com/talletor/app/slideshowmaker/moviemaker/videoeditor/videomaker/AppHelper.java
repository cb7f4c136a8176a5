/*
 * Process-wide static values shared between screens: screen size, a state value, the video folder
 * name, a list of timeline items and the more-apps list address. isOnline only delegates to
 * AppUtils.isNetworkAvailable.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.content.Context;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline.TimelineItem;

import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Screen size, the video folder, the more-apps address and the connectivity check.
 */
public class AppHelper {
    public static int screenWidth;
    public static int screenHeight;
    public static int state;
    /** The folder under external storage that holds the made videos. */
    public static String videoFolder = "SlideshowMaker";
    /**
     * One shared mutable list, so every screen that touches it sees the same instance.
     */
    public static ArrayList<TimelineItem> videoList = new ArrayList<>();
    /** Where the more-apps list is fetched; a setting. */
    public static String appListUrl = "http://apps.example/more_apps.json";

    public static boolean isOnline(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }
}
