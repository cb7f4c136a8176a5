/*
 * Handles a tap on an image cell. If the cell's thumbnail has no drawable, it shows a toast and
 * stops. Otherwise it adds the image to the application's selection, rebinds that cell so its
 * badge updates, and calls the adapter's listener if one is set.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.model.ImageData;

public class ImageClickListener implements View.OnClickListener {

    public final ImageAdapter adapter;

    public final ImageAdapter.ImageViewHolder holder;

    public final ImageData imageData;

    public final int position;

    public ImageClickListener(ImageAdapter imageAdapter, ImageAdapter.ImageViewHolder imageViewHolder, ImageData imageData, int i) {
        this.adapter = imageAdapter;
        this.holder = imageViewHolder;
        this.imageData = imageData;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // A cell whose thumbnail has no drawable, because it is still loading or failed to load,
        // cannot be selected.
        if (this.holder.thumbnail.getDrawable() == null) {
            Toast.makeText(ImageAdapter.getApp(this.adapter), "Image currpted or not support.", Toast.LENGTH_LONG).show();
            return;
        }
        ImageAdapter.getApp(this.adapter).addSelectedImage(this.imageData);
        this.adapter.notifyItemChanged(this.position);
        if (ImageAdapter.getListener(this.adapter) != null) {
            ImageAdapter.getListener(this.adapter).onItemClick(view, this.imageData);
        }
    }
}
