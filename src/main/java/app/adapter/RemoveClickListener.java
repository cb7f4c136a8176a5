/*
 * Removes one image from the selection when its remove button is tapped, then notifies the
 * adapter's listener and redraws the whole grid. When the activity was opened from the preview, it
 * also pulls App_Application.startIndex back so it is no later than the image before the removed
 * one.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;

import app.model.ImageData;

public class RemoveClickListener implements View.OnClickListener {

    public final SelectedImageAdapter adapter;

    public final ImageData imageData;

    public final int position;

    public RemoveClickListener(SelectedImageAdapter selectedImageAdapter, ImageData imageData, int i) {
        this.adapter = selectedImageAdapter;
        this.imageData = imageData;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The bound position goes stale after a drag, so the image's current index is used.
        int position = SelectedImageAdapter.getApp(this.adapter).getSelectedImages().indexOf(this.imageData);
        if (this.adapter.activity.fromPreview) {
            // Example: removing index 5 with startIndex 7 sets it to 4; removing index 0 clamps it
            // to 0.
            App_Application.startIndex = Math.min(App_Application.startIndex, Math.max(0, position - 1));
        }
        SelectedImageAdapter.getApp(this.adapter).removeSelectedImage(position);
        if (SelectedImageAdapter.getListener(this.adapter) != null) {
            SelectedImageAdapter.getListener(this.adapter).onItemClick(view, this.imageData);
        }
        // The check runs after the removal, so the toast appears once the count has dropped to
        // three or fewer.
        if (SelectedImageAdapter.checkRemoveDisabled(this.adapter)) {
            Toast.makeText(this.adapter.activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
        }
        this.adapter.notifyDataSetChanged();
    }
}
