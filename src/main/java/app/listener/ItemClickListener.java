/*
 * Generic tap callback that passes the tapped view and its bound item.
 */
package app.listener;

import android.view.View;

/**
 * Told which item of a list was tapped.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, T item);
}
