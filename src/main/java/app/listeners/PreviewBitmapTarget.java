package app.listeners;

import android.graphics.Bitmap;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;

public class PreviewBitmapTarget extends c.b.a.h.b.g<Bitmap> {

    public final Video_Preview_Activity activity;

    public PreviewBitmapTarget(Video_Preview_Activity video_Preview_activity) {
        activity = video_Preview_activity;
    }

    /**
     * Puts the delivered bitmap into the preview image view. The second argument is not used.
     */
    @Override
    public void a(Bitmap bitmap, c.b.a.h.a.c_2 transition) {
        Video_Preview_Activity.getPreviewImage(activity).setImageBitmap(bitmap);
    }
}
