/*
 * Glide target that puts the bitmap on the preview activity's image view once it has loaded. No
 * sizing or placeholder handling happens here, so the view shows the bitmap as delivered.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;

public class PreviewBitmapTarget extends SimpleTarget<Bitmap> {

    public final Video_Preview_Activity activity;

    public PreviewBitmapTarget(Video_Preview_Activity video_Preview_activity) {
        activity = video_Preview_activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
        Video_Preview_Activity.getPreviewImageView(activity).setImageBitmap(bitmap);
    }
}
