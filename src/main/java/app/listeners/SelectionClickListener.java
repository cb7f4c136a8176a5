/*
 * Selects a single song in All_Song_Edit_Activity's song list. The activity's selected index is
 * reset to -1 and its song-selected flag is set, then the changed row and the full list are
 * redrawn.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;

public class SelectionClickListener implements View.OnClickListener {

    public final All_Song_Edit_Activity.SongAdapter adapter;

    public final int position;

    public SelectionClickListener(All_Song_Edit_Activity.SongAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The map is cleared before this position is marked, so at most one row is ever selected
        // after a click.
        adapter.selectedItems.clear();
        adapter.selectedItems.put(this.position, true);
        All_Song_Edit_Activity.setSelectedIndex(adapter.activity, -1);
        adapter.notifyItemChanged(this.position);
        All_Song_Edit_Activity.setSongSelected(adapter.activity, true);
        adapter.notifyDataSetChanged();
    }
}
