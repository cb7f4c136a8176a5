/*
 * On an item click, writes the number of selected images into the activity's count text and
 * redraws the image adapter. The grid can then reflect the new selection state. Unlike
 * SelectionCountListener's sibling, it refreshes the image adapter rather than the selected
 * adapter.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Image_Selection_Activity;

import app.listener.ItemClickListener;

public class SelectionCountListener implements ItemClickListener<Object> {
    public final Image_Selection_Activity activity;

    public SelectionCountListener(Image_Selection_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object item) {
        Image_Selection_Activity.getImageCountText(this.activity).setText(String.valueOf(Image_Selection_Activity.getAppInstance(this.activity).getSelectedImages().size()));
        Image_Selection_Activity.getImageAdapter(this.activity).notifyDataSetChanged();
    }
}
