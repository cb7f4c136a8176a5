/*
 * IntentService worker that turns the current selection into numbered JPEG frames. onHandleIntent
 * snapshots the selected photos and decodes each with loadPhoto at a sample size near the video
 * size. drawPhoto draws each photo into one reused frame bitmap, and during a photo's last frames
 * drawTransition overlays the next photo. After each frame, progress goes to the application's
 * OnProgressReceiver. The loop checks App_Application.imageListChanged before every frame;
 * isImageComplete is cleared at the start and set only after every frame has been written.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.listener.OnProgressReceiver;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.resource.SongResource;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.util.storage.AppDirs;

import app.model.ImageData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Renders the slideshow's frames on its own worker thread: 30 frames per selected photo at
 * App_Application.videoWidth × videoHeight, the last frames of each photo moving to the next one
 * with the transition of the theme in the "selected_theme" extra. Each frame is written to
 * AppDirs.imageDir and appended to App_Application.frameImages as soon as it exists.
 */
public class Image_CreatorService extends IntentService {
    public static final int FRAMES_PER_IMAGE = 30;
    /** How many of a photo's frames move to the next photo. */
    public static final int TRANSITION_FRAMES = 10;
    /** True once the last run wrote all its frames. */
    public static boolean isImageComplete = false;

    public Image_CreatorService() {
        super("Image_CreatorService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        isImageComplete = false;
        String theme = intent.getStringExtra("selected_theme");
        App_Application app = App_Application.getInstance();
        // A copy, so later edits to the selection do not shift the indexes mid-run; the render
        // only notices such edits through imageListChanged.
        ArrayList<ImageData> images = new ArrayList<>(app.getSelectedImages());
        // maxFrameCount caps the run; it is Integer.MAX_VALUE unless someone limits it.
        int total = Math.min(images.size() * FRAMES_PER_IMAGE, App_Application.maxFrameCount);
        AppDirs.imageDir.mkdirs();
        // One bitmap and canvas serve every frame; each pass repaints it from black, so nothing
        // carries over.
        Bitmap frame = Bitmap.createBitmap(App_Application.videoWidth, App_Application.videoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Bitmap photo = null;
        Bitmap next = null;
        for (int index = 0; index < total; index++) {
            // A changed photo list makes these frames useless: the run ends unfinished.
            if (App_Application.imageListChanged) {
                return;
            }
            // For example, frame 47 is photo 1, step 17.
            int image = index / FRAMES_PER_IMAGE;
            int step = index % FRAMES_PER_IMAGE;
            if (step == 0) {
                // Each photo is decoded once: the first directly, later ones taken over from the
                // previous next.
                photo = image == 0 ? loadPhoto(images.get(0).imagePath) : next;
                // The last photo has no next, so it gets no transition.
                next = image + 1 < images.size() ? loadPhoto(images.get(image + 1).imagePath) : null;
            }
            canvas.drawColor(Color.BLACK);
            // Resets the alpha that drawTransition lowered on the previous frame.
            paint.setAlpha(255);
            drawPhoto(canvas, photo, paint);
            // For example step 25 of 30 is the 6th of the 10 transition frames: 6/11 of the way.
            int into = step - (FRAMES_PER_IMAGE - TRANSITION_FRAMES) + 1;
            // Steps 0 to 19 give into ≤ 0 and no overlay. Step 20 gives 1/11 and step 29 gives
            // 10/11, so the next photo never fully covers the current one within this photo's
            // frames.
            if (next != null && into > 0) {
                drawTransition(theme, canvas, next, into / (TRANSITION_FRAMES + 1f), paint);
            }
            // The index is zero-padded to five digits, so frame names sort in playing order
            // (frame_00000.jpg, frame_00001.jpg, …).
            File file = new File(AppDirs.imageDir, String.format("frame_%05d.jpg", index));
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                // A write failure ends the run with isImageComplete still false.
                return;
            }
            // Appended only after the file is fully written, so every listed path is a finished
            // frame.
            App_Application.frameImages.add(file.getAbsolutePath());
            OnProgressReceiver receiver = app.getOnProgressListener();
            if (receiver != null) {
                // In percent, 0..100.
                receiver.onPrepareProgress((index + 1) * 100f / total);
            }
        }
        isImageComplete = true;
    }

    /** Draws the way to the next photo, fraction (0..1) of it gone: Shine crossfades; other themes cut. */
    public void drawTransition(String theme, Canvas canvas, Bitmap next, float fraction, Paint paint) {
        if (SongResource.Shine.name().equals(theme)) {
            // For example, fraction 6/11 gives alpha 139, drawn over the fully opaque current
            // photo.
            paint.setAlpha(Math.round(fraction * 255));
            drawPhoto(canvas, next, paint);
        }
    }

    /** Draws the photo as large as fits the frame, centred; an unreadable photo leaves it black. */
    public static void drawPhoto(Canvas canvas, Bitmap photo, Paint paint) {
        if (photo == null) {
            return;
        }
        // Fits inside the frame and keeps the aspect ratio. A 1000 × 750 photo in 480 × 480 scales
        // by min(0.48, 0.64) = 0.48 to 480 × 360, placed at left 0, top 60.
        float scale = Math.min(canvas.getWidth() / (float) photo.getWidth(), canvas.getHeight() / (float) photo.getHeight());
        float width = photo.getWidth() * scale;
        float height = photo.getHeight() * scale;
        float left = (canvas.getWidth() - width) / 2;
        float top = (canvas.getHeight() - height) / 2;
        canvas.drawBitmap(photo, null, new RectF(left, top, left + width, top + height), paint);
    }

    /** Decodes the photo no larger than needed for the video size. */
    public static Bitmap loadPhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles while the next halving still covers the video size. A 4000 × 3000 photo at 480 ×
        // 480 goes 1, 2, 4 and stops there, since 3000 / 8 = 375 is under 480, so it decodes at
        // 1000 × 750.
        while (options.outWidth / (options.inSampleSize * 2) >= App_Application.videoWidth
                && options.outHeight / (options.inSampleSize * 2) >= App_Application.videoHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
