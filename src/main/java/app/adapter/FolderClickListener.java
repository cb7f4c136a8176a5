/*
 * Handles a tap on a folder row: it marks that folder as selected in the application, passes the
 * folder's first image to the adapter's listener if one is set, then redraws every row.
 */
package app.adapter;

import android.view.View;

import app.model.ImageData;

public class FolderClickListener implements View.OnClickListener {

    public final FolderAdapter adapter;

    public final String folderName;

    public final ImageData imageData;

    public FolderClickListener(FolderAdapter folderAdapter, String str, ImageData imageData) {
        this.adapter = folderAdapter;
        this.folderName = str;
        this.imageData = imageData;
    }

    @Override
    public void onClick(View view) {
        FolderAdapter.getApp(this.adapter).setSelectedFolder(this.folderName);
        if (FolderAdapter.getListener(this.adapter) != null) {
            FolderAdapter.getListener(this.adapter).onItemClick(view, this.imageData);
        }
        this.adapter.notifyDataSetChanged();
    }
}
