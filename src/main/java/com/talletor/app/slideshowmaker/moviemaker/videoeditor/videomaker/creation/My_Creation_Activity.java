/*
 * Lists the video files in one folder of external storage as a vertical timeline and passes a
 * picked video on to be opened. onCreate scans the folder into the shared AppHelper.videoList and
 * shows either an empty-state message or the list. It then builds the RecyclerView with a static
 * adapter and groups the shared list by day. Both going back and selecting a video first ask for
 * an interstitial, then start a Timer that runs a task every 5 ms, and the task is handed its own
 * timer.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.creation;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.AppHelper;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline.BackPressTask;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline.CreationAdapter;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline.CreationBackClickListener;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline.DateGroupUnit;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline.DateGroupUtils;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline.OnVideoItemListener;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline.OpenVideoTask;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline.TimelineItem;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline.VideoItem;
import app.ads.NativeAdLoader;

import com.facebook.ads.NativeAdLayout;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;
import com.ru.admaster.FB_Google_Intertitial;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

public class My_Creation_Activity extends Activity implements OnVideoItemListener {
    /**
     * Static, so it is reachable beyond this instance; it is built with a null second argument and
     * replaced each time setupRecyclerView runs.
     */
    public static CreationAdapter adapter;

    public RecyclerView timelineView;
    public LinearLayoutManager layoutManager;

    /**
     * Overwrites the shared list with a fresh scan; must run after setContentView because
     * scanVideos looks up views to set their visibility.
     */
    public final void loadVideos() {
        AppHelper.videoList = scanVideos(AppHelper.videoFolder);
    }

    /**
     * Needs timelineView already assigned, so onCreate calls it only after the findViewById
     * lookup.
     */
    public final void setupRecyclerView() {
        adapter = new CreationAdapter(this, null);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        timelineView.setLayoutManager(layoutManager);
        timelineView.setItemAnimator(new DefaultItemAnimator());
        timelineView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        FB_Google_Intertitial.showInterstitial(this);
        // Poll until the interstitial is done, then leave the screen
        Timer timer = new Timer();
        // Zero delay and a 5 ms period, so the task first runs at once and then repeatedly on the
        // timer's own thread.
        timer.scheduleAtFixedRate(new BackPressTask(this, timer), 0L, 5);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.creation_layout);
        // Safe to run before timelineView is assigned, because scanVideos finds the list view by
        // id itself.
        loadVideos();
        timelineView = (RecyclerView) findViewById(R.id.rv_vertical_timeline);
        NativeAdLoader.loadNativeBanner(this, (FrameLayout) findViewById(R.id.google_native_banner), (NativeAdLayout) findViewById(R.id.fb_native_banner));
        setupRecyclerView();
        DateGroupUtils.init(this);
        // Groups the list that loadVideos just stored, so it must follow the scan.
        DateGroupUtils.groupBy(AppHelper.videoList, DateGroupUnit.DAY);
        findViewById(R.id.img_back).setOnClickListener(new CreationBackClickListener(this));
    }

    public ArrayList<TimelineItem> scanVideos(String str) {
        ArrayList<TimelineItem> values = new ArrayList();
        // listFiles returns null when the folder is missing or unreadable; the length check then
        // throws, the catch only prints it, and the empty result makes the message show.
        File[] listFiles = new File(Environment.getExternalStorageDirectory(), str).listFiles();
        try {
            if (listFiles.length > 0) {
                for (int i = 0; i < listFiles.length; i++) {
                    // Subdirectories are only logged, not descended into; for files, ".mp4" may
                    // appear anywhere in the name and the size must exceed 1024 bytes, so a
                    // 1024-byte file is skipped while a 1025-byte one is kept.
                    if (listFiles[i].isFile()) {
                        System.out.println("File " + listFiles[i].getName());
                        // Only keep .mp4 files larger than 1 KB
                        if (listFiles[i].getName().contains(".mp4")
                                && new File(listFiles[i].getPath().toString()).length() > 1024) {
                            // Each item carries last-modified time, name and path, added in
                            // whatever order listFiles returned.
                            values.add(new VideoItem(listFiles[i].lastModified(),listFiles[i].getName(), listFiles[i].getPath()));
                        }
                    } else if (listFiles[i].isDirectory()) {
                        System.out.println("Directory " + listFiles[i].getName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exactly one of the message and the list is shown.
        if (values.size() > 0) {
            findViewById(R.id.txt_msg).setVisibility(View.GONE);
            findViewById(R.id.rv_vertical_timeline).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.txt_msg).setVisibility(View.VISIBLE);
            findViewById(R.id.rv_vertical_timeline).setVisibility(View.GONE);
        }
        return values;
    }

    @Override
    public void onVideoDeselected(TimelineItem item) {
    }

    @Override
    public void onVideoSelected(TimelineItem item) {
        // The method is looked up by reflection because it is not in the public SDK; any failure
        // is only printed and the flow still goes on to the interstitial.
        if (Build.VERSION.SDK_INT >= 24) {
            // Allow file:// URIs to be passed to other apps
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FB_Google_Intertitial.showInterstitial(this);
        Timer timer = new Timer();
        // Same timer pattern as going back, but the task also receives the selected item.
        timer.scheduleAtFixedRate(new OpenVideoTask(this, timer, item), 0L, 5);
    }
}
