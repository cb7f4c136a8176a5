/*
 * Binds timeline rows into timeline_row views, casting each item to VideoItem and loading its
 * thumbnail from the file path with Glide. Whether the heading shows follows groupTitle, which
 * DateGroupUtils.groupBy sets beforehand. Taps go to the context, which must implement
 * OnVideoItemListener or the cast in the click handler throws.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.AppHelper;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;

import java.util.List;

/**
 * The rows of the vertical timeline: a date heading above the first video of each group, then
 * the video's thumbnail and name. A tap tells the context, an OnVideoItemListener.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.TimelineViewHolder> {
    /**
     * Used to inflate rows, as the Glide owner and as the tap listener.
     */
    public Context context;
    public List<TimelineItem> items;

    public static class TimelineViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public ImageView thumbImage;
        public TextView nameText;

        public TimelineViewHolder(View view) {
            super(view);
            this.dateText = (TextView) view.findViewById(R.id.txt_date);
            this.thumbImage = (ImageView) view.findViewById(R.id.img_thumb);
            this.nameText = (TextView) view.findViewById(R.id.txt_name);
        }
    }

    /** A null list shows the scanned creations, AppHelper.videoList. */
    public CreationAdapter(Context context, List<TimelineItem> items) {
        this.context = context;
        // Keeps a reference to the list, not a copy, so changes to it show after the adapter is
        // notified.
        this.items = items == null ? AppHelper.videoList : items;
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TimelineViewHolder(LayoutInflater.from(this.context).inflate(R.layout.timeline_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder holder, int i) {
        // Every item must be a VideoItem; any other TimelineItem kind throws a ClassCastException
        // here.
        final VideoItem item = (VideoItem) this.items.get(i);
        holder.dateText.setText(item.groupTitle);
        // Only a group's first row shows the date.
        holder.dateText.setVisibility(item.groupTitle != null ? View.VISIBLE : View.GONE);
        holder.nameText.setText(item.name);
        Glide.with(this.context).load(item.path).into(holder.thumbImage);
        // A fresh listener is set on each bind so that a recycled view reports the item it now
        // holds.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OnVideoItemListener) CreationAdapter.this.context).onVideoSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
