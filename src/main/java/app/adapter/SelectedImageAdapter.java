/*
 * Shows the selected images from the application in a grid, each cell with a thumbnail and a
 * remove button, and supports reordering through swapItems. The application's selected list is the
 * single source of data, read on every count, type and bind call. Callers therefore change that
 * list and then notify the adapter. Remove taps go through RemoveClickListener, which uses
 * isRemoveDisabled through checkRemoveDisabled to warn when coming from the preview with three or
 * fewer images.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Image_Selection_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;

import app.listener.ItemClickListener;

import app.model.ImageData;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Grid of the selected images; unless noPlaceholders is set, 20 invisible placeholder cells follow the
 * real ones.
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedViewHolder> {
    /**
     * RemoveClickListener reads its fromPreview flag and uses it as the context for the toast.
     */
    public Image_Selection_Activity activity;
    public App_Application application;
    /**
     * View type values returned by getItemViewType and checked in the bind and create steps.
     */
    public final int imageType = 0;
    public final int placeholderType = 1;
    public LayoutInflater inflater;
    public ItemClickListener<Object> listener;
    /**
     * Set to true to show only real images; it changes both getItemCount and getItemViewType.
     */
    public boolean noPlaceholders = false;
    public RequestManager glide;

    public static class SelectedViewHolder extends RecyclerView.ViewHolder {
        public View itemLayout;
        public FrameLayout clickableView;
        public ImageView removeButton;
        public ImageView thumbnail;

        public SelectedViewHolder(View view) {
            super(view);
            this.itemLayout = view;
            this.thumbnail = (ImageView) view.findViewById(R.id.ivThumb);
            this.removeButton = (ImageView) view.findViewById(R.id.ivRemove);
            this.clickableView = (FrameLayout) view.findViewById(R.id.clickableView);
        }

        public static ImageView getThumbnail(SelectedViewHolder holder) {
            return holder.thumbnail;
        }

        public static ImageView getRemoveButton(SelectedViewHolder holder) {
            return holder.removeButton;
        }
    }

    public SelectedImageAdapter(Image_Selection_Activity image_Selection_Activity) {
        this.activity = image_Selection_Activity;
        this.application = App_Application.getInstance();
        this.inflater = LayoutInflater.from(image_Selection_Activity);
        this.glide = Glide.with(image_Selection_Activity);
    }

    public static ItemClickListener getListener(SelectedImageAdapter selectedImageAdapter) {
        return selectedImageAdapter.listener;
    }

    public static App_Application getApp(SelectedImageAdapter selectedImageAdapter) {
        return selectedImageAdapter.application;
    }

    public static boolean checkRemoveDisabled(SelectedImageAdapter selectedImageAdapter) {
        return selectedImageAdapter.isRemoveDisabled();
    }

    // Removing is blocked when coming from the preview with three or fewer images left.
    public final boolean isRemoveDisabled() {
        return this.application.getSelectedImages().size() <= 3 && this.activity.fromPreview;
    }

    @Override
    public int getItemCount() {
        ArrayList<ImageData> list = this.application.getSelectedImages();
        // With 4 selected images and noPlaceholders false this returns 24; positions 4 to 23 are
        // placeholders.
        return this.noPlaceholders ? list.size() : list.size() + 20;
    }

    public ImageData getItem(int i) {
        ArrayList<ImageData> list = this.application.getSelectedImages();
        // Past the end of the list a new empty ImageData is returned instead of throwing; for
        // placeholders, binding returns before this call is reached.
        return list.size() <= i ? new ImageData() : list.get(i);
    }

    @Override
    public void onBindViewHolder(SelectedViewHolder selectedViewHolder, int i) {
        if (getItemViewType(i) == placeholderType) {
            // Placeholders are INVISIBLE rather than GONE, so they keep their space in the grid.
            selectedViewHolder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        // Visibility is reset here because a recycled holder may have been used for a placeholder.
        selectedViewHolder.itemView.setVisibility(View.VISIBLE);
        ImageData item = getItem(i);
        this.glide.load(item.imagePath).into(selectedViewHolder.thumbnail);
        // Hides the remove button on every image while removal is disabled; the grid is redrawn
        // after each removal, so the buttons reappear or hide as the count changes.
        if (isRemoveDisabled()) {
            selectedViewHolder.removeButton.setVisibility(View.GONE);
        } else {
            selectedViewHolder.removeButton.setVisibility(View.VISIBLE);
        }
        // The listener looks up the image's current position when tapped.
        selectedViewHolder.removeButton.setOnClickListener(new RemoveClickListener(this, item, i));
    }

    @Override
    public int getItemViewType(int i) {
        // With noPlaceholders every position is an image.
        return (this.noPlaceholders || i < this.application.getSelectedImages().size()) ? imageType : placeholderType;
    }

    @Override
    public SelectedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.grid_selected_item, viewGroup, false);
        SelectedViewHolder selectedViewHolder = new SelectedViewHolder(inflate);
        // Binding sets visibility again for each position, so this initial value only lasts until
        // the first bind.
        if (getItemViewType(i) == placeholderType) {
            inflate.setVisibility(View.INVISIBLE);
        } else {
            inflate.setVisibility(View.VISIBLE);
        }
        return selectedViewHolder;
    }

    /**
     * Synchronized on the adapter, so two calls never interleave their swap and notify steps.
     */
    public synchronized void swapItems(int i, int i2) {
        try {
            // Swaps the two entries in the application's list and animates the move; an
            // out-of-range index, such as a placeholder position, throws before the notify and is
            // ignored, so nothing moves.
            Collections.swap(this.application.getSelectedImages(), i, i2);
            notifyItemMoved(i, i2);
        } catch (IndexOutOfBoundsException ignored) {
        }
    }

    public void setListener(ItemClickListener<Object> itemClickListener) {
        this.listener = itemClickListener;
    }
}
