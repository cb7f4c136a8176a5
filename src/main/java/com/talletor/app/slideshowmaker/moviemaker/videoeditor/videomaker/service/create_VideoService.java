/*
 * Turns the frame images listed in App_Application.frameImages into one MP4 on a worker thread.
 * onStartCommand clears the cancel flag and starts createVideo. createVideo polls until
 * Image_CreatorService reports that it is done and every frame path is listed. It then draws each
 * frame, with the optional overlay on top, into one reused bitmap and hands that bitmap to the
 * encoder. Progress and the final path go to the listener that App_Application holds; finishVideo
 * runs on the main thread and stops the service.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.AppHelper;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.listener.OnProgressReceiver;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.util.storage.AppDirs;

import app.model.MediaEntry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import standin.VideoEncoder;

/**
 * Makes the MP4 on its own thread: waits until Image_CreatorService has made every frame, then
 * encodes them at 30 frames per photo, so that each photo lasts the chosen seconds, with the frame
 * overlay drawn on and the music under it cut to the video's length. Progress goes to the app's
 * progress listener (onCreateProgress in 0..100, then onProgressFinish with the path on the main
 * thread). Stopping the service or App_Application.videoCancelled ends it and removes the file.
 */
public class create_VideoService extends Service {
    /**
     * Each photo becomes this many encoded frames, so the frame rate is this number divided by the
     * seconds per photo.
     */
    public static final int FRAMES_PER_IMAGE = 30;

    /**
     * Kept in a field so that onDestroy can cancel an encode the worker thread is still running;
     * it stays null until the frames are ready.
     */
    public VideoEncoder encoder;
    public Thread worker;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cleared before the thread starts so that a cancel left over from an earlier run doesn't
        // end this one at once.
        App_Application.videoCancelled = false;
        worker = new Thread(this::createVideo, "create_VideoService");
        worker.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is read once into a local because the worker thread sets it.
        VideoEncoder videoEncoder = encoder;
        if (videoEncoder != null) {
            videoEncoder.cancel();
        }
    }

    public void createVideo() {
        App_Application app = App_Application.getInstance();
        // For example, 4 photos need 120 frames.
        int total = app.getSelectedImages().size() * FRAMES_PER_IMAGE;
        try {
            // The frames' own progress is told by Image_CreatorService ("Preparing Video").
            while (!Image_CreatorService.isImageComplete || App_Application.frameImages.size() < total) {
                if (App_Application.videoCancelled) {
                    return;
                }
                Thread.sleep(100);
            }
            // Copies the first total paths so that later additions to the shared list can't change
            // the loop's length.
            ArrayList<String> frames = new ArrayList<>(App_Application.frameImages.subList(0, total));
            float seconds = app.getSecond();
            File folder = new File(Environment.getExternalStorageDirectory(), AppHelper.videoFolder);
            folder.mkdirs();
            File output = new File(folder, "video_" + System.currentTimeMillis() + ".mp4");
            int width = App_Application.videoWidth;
            int height = App_Application.videoHeight;
            // The frame rate is frames per photo over seconds per photo: 2.5 s gives 30 / 2.5 = 12
            // frames per second, so 30 frames show one photo for 2.5 s.
            encoder = new VideoEncoder(output, width, height, FRAMES_PER_IMAGE / seconds);
            MediaEntry music = app.getMusicData();
            // setAudio is called only when a track was picked.
            if (music != null) {
                // For example 3 photos at 2.5 s give 7500 ms of music.
                encoder.setAudio(music.path, Math.round(total * seconds * 1000 / FRAMES_PER_IMAGE));
            }
            // A frame index of -1 means no overlay; otherwise the saved frame.png is drawn over
            // every frame.
            Bitmap overlay = app.getFrame() != -1 ? BitmapFactory.decodeFile(AppDirs.frameFile.getAbsolutePath()) : null;
            // One bitmap, canvas and paint serve all frames, so memory use doesn't grow with the
            // photo count.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            Rect bounds = new Rect(0, 0, width, height);
            encoder.start();
            for (int index = 0; index < frames.size(); index++) {
                if (App_Application.videoCancelled) {
                    encoder.cancel();
                    return;
                }
                // Cleared first so that a frame file which fails to decode gives a black frame
                // instead of the previous picture.
                canvas.drawColor(Color.BLACK);
                Bitmap frame = BitmapFactory.decodeFile(frames.get(index));
                if (frame != null) {
                    canvas.drawBitmap(frame, null, bounds, paint);
                    // Recycled at once so that only one decoded frame is held at a time.
                    frame.recycle();
                }
                if (overlay != null) {
                    canvas.drawBitmap(overlay, null, bounds, paint);
                }
                encoder.encodeFrame(bitmap);
                OnProgressReceiver receiver = app.getOnProgressListener();
                if (receiver != null) {
                    // The listener is looked up on every frame, so one set or removed mid-run is
                    // honoured; for example, frame 60 of 120 reports 50.
                    receiver.onCreateProgress((index + 1) * 100f / frames.size());
                }
            }
            encoder.finish();
            // Posted to the main looper so that onProgressFinish runs on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> finishVideo(output.getAbsolutePath()));
        } catch (IOException | InterruptedException e) {
            // On failure or interruption the encoder is cancelled and the service stops; the
            // listener gets no finish call.
            Log.e("create_VideoService", "video not made", e);
            if (encoder != null) {
                encoder.cancel();
            }
            stopSelf();
        }
    }

    public void finishVideo(String path) {
        OnProgressReceiver receiver = App_Application.getInstance().getOnProgressListener();
        // A cancel that arrives after encoding ended still keeps the listener from being told.
        if (receiver != null && !App_Application.videoCancelled) {
            receiver.onProgressFinish(path);
        }
        stopSelf();
    }
}
