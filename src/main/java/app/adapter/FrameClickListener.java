/*
 * Applies a tapped frame to the preview activity. When the frame differs from the current one, it
 * sets the frame, refreshes the previously selected row and the tapped row, and records the tapped
 * position. For a real frame it also decodes the drawable, scales it to the video size and writes
 * it as a PNG to AppDirs.frameFile.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.util.storage.AppDirs;
import app.util.BitmapUtils;

import java.io.FileOutputStream;

public class FrameClickListener implements View.OnClickListener {

    public final FrameAdapter adapter;

    public final int frameId;

    public final int position;

    public FrameClickListener(FrameAdapter frameAdapter, int i, int i2) {
        this.adapter = frameAdapter;
        this.frameId = i;
        this.position = i2;
    }

    @Override
    public void onClick(View view) {
        // Tapping the frame that is already applied does nothing.
        if (this.frameId != FrameAdapter.getActivity(this.adapter).getFrame()) {
            FrameAdapter.getActivity(this.adapter).setFrame(this.frameId);
            if (this.frameId != -1) {
                // The old selectedFrame row is refreshed before the index is overwritten, so its
                // checkbox clears.
                this.adapter.notifyItemChanged(FrameAdapter.selectedFrame);
                this.adapter.notifyItemChanged(this.position);
                FrameAdapter.selectedFrame = this.position;
                // The file is prepared before the stream opens it; any failure in decoding,
                // scaling or writing is swallowed, and the new frame id stays set.
                AppDirs.prepareFile(AppDirs.frameFile);
                try {
                    Bitmap frameBitmap = BitmapFactory.decodeResource(FrameAdapter.getActivity(this.adapter).getResources(), this.frameId);
                    // Takes App_Application.videoWidth and videoHeight so the written overlay
                    // matches the output video size.
                    Bitmap scaled = BitmapUtils.scaleBitmap(frameBitmap, App_Application.videoWidth, App_Application.videoHeight);
                    FileOutputStream fileOutputStream = new FileOutputStream(AppDirs.frameFile);
                    // PNG keeps transparency; the quality value of 100 is ignored because PNG is
                    // lossless.
                    scaled.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    scaled.recycle();
                    System.gc();
                } catch (Exception ignored) {
                }
            } else {
                this.adapter.notifyItemChanged(FrameAdapter.selectedFrame);
                this.adapter.notifyItemChanged(this.position);
                FrameAdapter.selectedFrame = this.position;
            }
        }
    }
}
