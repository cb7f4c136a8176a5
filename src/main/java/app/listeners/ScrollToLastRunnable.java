/*
 * Smoothly scrolls the selected-images list to its last item, reading the item count from the
 * selected adapter only when it runs. SelectionCountScrollListener posts it with a short delay, so
 * the count is taken after that listener has refreshed the adapter.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Image_Selection_Activity;

public class ScrollToLastRunnable implements Runnable {

    public final SelectionCountScrollListener owner;

    public ScrollToLastRunnable(SelectionCountScrollListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        Image_Selection_Activity.getSelectedImagesList(owner.activity).smoothScrollToPosition(Image_Selection_Activity.getSelectedAdapter(owner.activity).getItemCount() - 1);
    }
}
