/*
 * Keeps the owning activity and the two ad containers given at construction, and passes all three
 * to ExitAdLoader.load whenever the dialog is cancelled. Dismissing the dialog by other means does
 * not call it.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdLayout;
import com.ru.admaster.ExitAdLoader;

/**
 * The exit dialog was cancelled: its ad slots get a fresh ad for the next time it shows.
 */
public class ExitCancelListener implements DialogInterface.OnCancelListener {
    public final Main_Activity activity;
    public final FrameLayout frame;
    public final NativeAdLayout nativeAdLayout;

    public ExitCancelListener(Main_Activity owner, FrameLayout frame, NativeAdLayout nativeAdLayout) {
        activity = owner;
        this.frame = frame;
        this.nativeAdLayout = nativeAdLayout;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ExitAdLoader.load(activity, frame, nativeAdLayout);
    }
}
