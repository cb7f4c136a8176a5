/*
 * When an album item is tapped, switches the image selection screen into album view, redraws the
 * image adapter and lists the images in that album's folder. The item is cast to ImageData, so an
 * item of any other type throws ClassCastException.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Image_Selection_Activity;

import app.listener.ItemClickListener;
import app.model.ImageData;

public class ImageSelectionItemListener implements ItemClickListener<Object> {

    public final Image_Selection_Activity activity;

    public ImageSelectionItemListener(Image_Selection_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object item) {
        Image_Selection_Activity.setInAlbumView(this.activity, true);
        Image_Selection_Activity.getImageAdapter(this.activity).notifyDataSetChanged();
        Image_Selection_Activity.showImageList(this.activity, ((ImageData) item).folderName);
    }
}
