/*
 * Lists the frame overlays the video preview can use, each row with a thumbnail and a checkbox. A
 * row's checkbox is ticked when its frame id matches the activity's current frame. Position 0
 * holds -1, the no-frame choice. Taps go to FrameClickListener, which updates the activity's frame
 * and the static selectedFrame index, which is used to refresh the previously ticked row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    /**
     * Static, so the last selected position is shared by all adapter instances and survives
     * recreating the adapter; it starts at row 0, the no-frame entry.
     */
    public static int selectedFrame = 0;
    /**
     * Glide is bound to the application context here rather than to the activity.
     */
    public App_Application application = App_Application.getInstance();
    public Video_Preview_Activity activity;
    /**
     * frameIds and thumbIds are parallel by position: both start with -1 and must keep the same length,
     * since getItemCount uses frameIds.
     */
    public int[] frameIds = {-1, R.drawable.fr1, R.drawable.fr2, R.drawable.fr3, R.drawable.fr4, R.drawable.fr5, R.drawable.fr6, R.drawable.fr7, R.drawable.fr8, R.drawable.fr9, R.drawable.fr10, R.drawable.fr11, R.drawable.fr12, R.drawable.fr13, R.drawable.fr14, R.drawable.fr15};
    public LayoutInflater inflater;
    public int[] thumbIds = {-1, R.drawable.frame_thumb1, R.drawable.frame_thumb2, R.drawable.frame_thumb3, R.drawable.frame_thumb4, R.drawable.frame_thumb5, R.drawable.frame_thumb6, R.drawable.frame_thumb7, R.drawable.frame_thumb8, R.drawable.frame_thumb9, R.drawable.frame_thumb10, R.drawable.frame_thumb11, R.drawable.frame_thumb12, R.drawable.frame_thumb13, R.drawable.frame_thumb14, R.drawable.frame_thumb15};

    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView thumbnail;
        public View vItemLayout;
        public View clickableView;

        public FrameViewHolder(View view) {
            super(view);
            this.checkBox = (CheckBox) view.findViewById(R.id.checkbox_select);
            this.thumbnail = (ImageView) view.findViewById(R.id.thumbimageView);
            this.clickableView = view.findViewById(R.id.clickableView);
            this.vItemLayout = view;
        }

        public static ImageView getThumbnail(FrameViewHolder holder) {
            return holder.thumbnail;
        }

        public static View getClickableView(FrameViewHolder holder) {
            return holder.clickableView;
        }
    }

    public FrameAdapter(Video_Preview_Activity video_Preview_Activity) {
        this.activity = video_Preview_Activity;
        this.inflater = LayoutInflater.from(video_Preview_Activity);
    }

    /**
     * Lets FrameClickListener reach the activity.
     */
    public static Video_Preview_Activity getActivity(FrameAdapter frameAdapter) {
        return frameAdapter.activity;
    }

    @Override
    public void onBindViewHolder(FrameViewHolder frameViewHolder, int i) {
        // This row's frame resource id, or -1 for the no-frame row; the checkbox compares it and
        // the click listener applies it.
        int i2 = this.frameIds[i];
        FrameViewHolder.getThumbnail(frameViewHolder).setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this.application).load(Integer.valueOf(this.thumbIds[i])).into(FrameViewHolder.getThumbnail(frameViewHolder));
        // Only the row whose frame id equals the activity's current frame shows as checked, so
        // after a frame change both the old and the new rows must be rebound.
        frameViewHolder.checkBox.setChecked(i2 == this.activity.getFrame());
        // The listener gets both the frame id to apply and the position to record in
        // selectedFrame.
        FrameViewHolder.getClickableView(frameViewHolder).setOnClickListener(new FrameClickListener(this, i2, i));
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FrameViewHolder(this.inflater.inflate(R.layout.frameitems, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Must not exceed thumbIds.length, or binding the last rows throws.
        return this.frameIds.length;
    }
}
