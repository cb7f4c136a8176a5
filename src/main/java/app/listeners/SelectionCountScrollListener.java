/*
 * On an item click, writes the number of selected images into the count text, redraws the
 * selected-images adapter and then scrolls that list to its last item. It is the variant of
 * SelectionCountListener that refreshes the selected list instead of the image grid.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Image_Selection_Activity;

import app.listener.ItemClickListener;

public class SelectionCountScrollListener implements ItemClickListener<Object> {
    public final Image_Selection_Activity activity;

    public SelectionCountScrollListener(Image_Selection_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object item) {
        Image_Selection_Activity.getImageCountText(this.activity).setText(String.valueOf(Image_Selection_Activity.getAppInstance(this.activity).getSelectedImages().size()));
        Image_Selection_Activity.getSelectedAdapter(this.activity).notifyDataSetChanged();
        // A Handler created here uses the calling thread's looper. The 10 ms delay lets the
        // adapter change take effect before ScrollToLastRunnable reads the item count.
        new Handler().postDelayed(new ScrollToLastRunnable(this), 10);
    }
}
