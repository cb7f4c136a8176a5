/*
 * Registers an EmptyViewObserver on each adapter set and runs it once right away. The empty view
 * and the list therefore match the adapter from the start and after each data change.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.view.listeners.EmptyViewObserver;

/**
 * A RecyclerView that shows its empty view instead of itself while its adapter has no items.
 */
public class EmptyRecyclerView extends RecyclerView {
    public View emptyView;
    /**
     * One observer serves the view's whole life and moves from the old adapter to the new one.
     */
    public final EmptyViewObserver observer = new EmptyViewObserver(this);

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static View getEmptyView(EmptyRecyclerView x) {
        return x.emptyView;
    }

    /** Set before the adapter: setAdapter shows the one of the two views that fits. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // Unregistering the old adapter keeps its later changes from toggling this view.
            old.unregisterAdapterDataObserver(this.observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.observer);
        }
        // Run by hand because registering an observer doesn't notify it of the current item count.
        this.observer.onChanged();
    }
}
