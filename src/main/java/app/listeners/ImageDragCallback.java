/*
 * Lets the user reorder the selected-images list by dragging, with swiping disabled. Each move
 * swaps the two items in the selected adapter and records on App_Application both the lowest
 * position touched and that the order changed. When the drag ends, the whole adapter is refreshed.
 * In this file those two shared fields are only ever lowered or set to true, never reset.
 */
package app.listeners;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Image_Selection_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;

public class ImageDragCallback extends ItemTouchHelper.Callback {

    public final Image_Selection_Activity activity;

    public ImageDragCallback(Image_Selection_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        // Returning true accepts every proposed move, so onMoved runs for each target and performs
        // the swap there.
        return true;
    }

    /**
     * Drag only; no swipe directions are granted.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging in all four directions
        return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // Idle means the item was dropped. Notifying while RecyclerView computes a
        // layout or scrolls throws IllegalStateException, which is swallowed here.
        if (i == ItemTouchHelper.ACTION_STATE_IDLE) {
            try {
                Image_Selection_Activity.getSelectedAdapter(activity).notifyDataSetChanged();
            } catch (IllegalStateException unused) {
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder2, int i2, int i3, int i4) {
        // The swap uses the current adapter positions of the dragged holder and the holder it was
        // dropped over.
        Image_Selection_Activity.getSelectedAdapter(activity).swapItems(viewHolder.getAdapterPosition(), viewHolder2.getAdapterPosition());
        // Math.min keeps the smallest position touched across all moves. For example, with a
        // stored value of 5, a move from 3 to 2 lowers it to 2, and a later move from 7 to 8
        // leaves it at 2.
        App_Application.minModifiedPosition = Math.min(App_Application.minModifiedPosition, Math.min(i, i2));
        App_Application.orderChanged = true;
    }
}
