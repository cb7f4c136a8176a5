package app.view.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.EmptyRecyclerView;

/**
 * Observes an [EmptyRecyclerView]'s adapter and updates its view visibility
 * according to its empty state.
 * 此类为监听 [EmptyRecyclerView] 适配器状态的监听类,
 * adapter不为空时,RecyclerView为VISIBLE, empptyView为 GONE;
 * adapter为空时,RecyclerView为GONE, empptyView为 VISIBLE;
 */
public class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    public final EmptyRecyclerView view;

    public EmptyViewObserver(EmptyRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        RecyclerView.Adapter adapter = view.getAdapter();
        // Does nothing until both an adapter and an empty view are present, so visibility only
        // syncs on a change notified after both are set.
        if (adapter != null && EmptyRecyclerView.getEmptyView(view) != null) {
            // Exactly one of the two views ends up visible; zero items shows the empty view and
            // hides the list.
            if (adapter.getItemCount() == 0) {
                EmptyRecyclerView.getEmptyView(view).setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            } else {
                EmptyRecyclerView.getEmptyView(view).setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
