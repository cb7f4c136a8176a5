/*
 * Shows one row per image folder in a RecyclerView, each with the first image's thumbnail, the
 * folder's name and its image count. The constructor copies the folder names and the
 * folder-to-images map from the application singleton. It sorts the names case-insensitively,
 * builds FolderCount entries sorted by count, and marks the first sorted name as the selected
 * folder. Binding reads each position's images through the application. A tap goes through
 * FolderClickListener, which updates the selection, calls the listener set by setListener and
 * redraws all rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;

import app.listener.ItemClickListener;

import app.model.FolderCount;
import app.model.ImageData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    public App_Application application;
    public Context context;
    public ArrayList<FolderCount> folderCounts;
    /**
     * Filled once from App_Application.folderImages in the constructor; binding reads images
     * through the application instead.
     */
    public HashMap<String, ArrayList<ImageData>> folderImages;
    public ArrayList<String> folderNames;
    public RequestManager glide;
    public LayoutInflater inflater;
    public ItemClickListener<Object> listener;

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public View itemLayout;
        public LinearLayout clickableView;
        public TextView countText;
        public TextView nameText;
        public ImageView thumbnail;

        public FolderViewHolder(View view) {
            super(view);
            this.itemLayout = view;
            this.thumbnail = (ImageView) view.findViewById(R.id.imageView1);
            this.nameText = (TextView) view.findViewById(R.id.textView1);
            this.countText = (TextView) view.findViewById(R.id.textCount);
            this.clickableView = (LinearLayout) view.findViewById(R.id.clickableView);
        }
    }

    public FolderAdapter(Context context2) {
        this.application = App_Application.getInstance();
        this.folderImages = new HashMap<>();
        this.folderNames = new ArrayList<>();
        this.folderCounts = new ArrayList<>();
        try {
            // Any exception here, such as a null folder map, is swallowed and leaves the lists
            // empty, so the adapter shows no rows.
            this.folderNames = new ArrayList<>(this.application.getFolders().keySet());
            this.folderImages.putAll(App_Application.folderImages);
        } catch (Exception ignored) {
        }
        this.context = context2;
        this.glide = Glide.with(context2);
        // Sorting must happen before the count loop and the selection below, so that position 0
        // and folderNames.get(0) are the alphabetically first folder.
        Collections.sort(this.folderNames, new CaseInsensitiveComparator(this));
        for (int i = 0; i < this.folderNames.size(); i++) {
            String folderName = this.folderNames.get(i);
            this.folderCounts.add(new FolderCount(folderName, this.application.getFolderImages(folderName).size()));
        }
        // Sorts ascending by image count; folderCounts is a separate list, and folderNames still
        // decides the row order.
        Collections.sort(this.folderCounts, new FolderCountComparator(this));
        try {
            // With no folders, get(0) throws and the exception is swallowed, so the selected
            // folder keeps its previous value.
            this.application.setSelectedFolder(this.folderNames.get(0));
        } catch (Exception ignored) {
        }
        this.inflater = LayoutInflater.from(context2);
    }

    /**
     * Static accessors let the separate click listener classes reach these fields.
     */
    public static ItemClickListener getListener(FolderAdapter folderAdapter) {
        return folderAdapter.listener;
    }

    public static App_Application getApp(FolderAdapter folderAdapter) {
        return folderAdapter.application;
    }

    public String getFolderName(int i) {
        return this.folderNames.get(i);
    }

    @Override
    public int getItemCount() {
        return this.folderNames.size();
    }

    @Override
    public void onBindViewHolder(FolderViewHolder folderViewHolder, int i) {
        String folderName = getFolderName(i);
        // Assumes every folder has at least one image; an empty list would throw here.
        ImageData imageData = this.application.getFolderImages(folderName).get(0);
        folderViewHolder.nameText.setSelected(true);
        // The displayed name comes from the first image's folderName, not from the map key.
        folderViewHolder.nameText.setText(imageData.folderName);
        // The count is read from the application at bind time, so it reflects later changes to
        // that folder's images.
        folderViewHolder.countText.setText(this.application.getFolderImages(this.folderNames.get(i)).size() + "");
        this.glide.load(imageData.imagePath).into(folderViewHolder.thumbnail);
        // A new listener is created on every bind and captures this row's folder name and first
        // image.
        folderViewHolder.clickableView.setOnClickListener(new FolderClickListener(this, folderName, imageData));
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FolderViewHolder(this.inflater.inflate(R.layout.items, viewGroup, false));
    }

    public void setListener(ItemClickListener<Object> itemClickListener) {
        this.listener = itemClickListener;
    }
}
