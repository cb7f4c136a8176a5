/*
 * Shows the images of the application's selected folder as a grid, each cell with a thumbnail and
 * a two-digit badge when the image's imageCount is not zero. The row count and the items come from
 * the application on every call. Changing the selected folder and then notifying the adapter
 * therefore changes what is shown. Taps go to ImageClickListener, which adds the image to the
 * selection and calls the listener set by setListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;

import app.listener.ItemClickListener;

import app.model.ImageData;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    public App_Application application;
    public final String folderName;
    public RequestManager glide;
    public LayoutInflater inflater;
    public ItemClickListener<Object> listener;

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public View itemLayout;
        public View clickableView;
        public TextView orderText;
        public ImageView thumbnail;

        public ImageViewHolder(View view) {
            super(view);
            this.itemLayout = view;
            this.thumbnail = (ImageView) view.findViewById(R.id.imageView1);
            this.orderText = (TextView) view.findViewById(R.id.textView1);
            this.clickableView = view.findViewById(R.id.clickableView);
        }
    }

    public ImageAdapter(Context context) {
        this.application = App_Application.getInstance();
        this.inflater = LayoutInflater.from(context);
        this.glide = Glide.with(context);
        // folderName is captured once at construction, while binding reads the selected folder
        // each time.
        this.folderName = App_Application.currentFolder;
    }

    public static ItemClickListener getListener(ImageAdapter imageAdapter) {
        return imageAdapter.listener;
    }

    public static App_Application getApp(ImageAdapter imageAdapter) {
        return imageAdapter.application;
    }

    public ImageData getImage(int i) {
        // Looks up the selected folder on every call, so a position indexes whichever folder is
        // selected at that moment.
        return this.application.getFolderImages(this.application.getSelectedFolder()).get(i);
    }

    @Override
    public int getItemCount() {
        return this.application.getFolderImages(this.application.getSelectedFolder()).size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, int i) {
        ImageData image = getImage(i);
        imageViewHolder.orderText.setSelected(true);
        TextView textView = imageViewHolder.orderText;
        Object[] args = new Object[1];
        int count = image.imageCount;
        args[0] = Integer.valueOf(count);
        // A count of 0 leaves the badge blank; a count of 3 shows as "03".
        textView.setText(count == 0 ? "" : String.format("%02d", args));
        this.glide.load(image.imagePath).into(imageViewHolder.thumbnail);
        // The badge gets a background colour only when the count is not zero; otherwise the colour
        // is 0.
        imageViewHolder.orderText.setBackgroundColor(image.imageCount != 0 ? 1342177280 : 0);
        // The listener keeps this holder so that a tap can check whether its thumbnail has loaded.
        imageViewHolder.clickableView.setOnClickListener(new ImageClickListener(this, imageViewHolder, image, i));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(this.inflater.inflate(R.layout.items_by_folder, viewGroup, false));
    }

    public void setListener(ItemClickListener<Object> itemClickListener) {
        this.listener = itemClickListener;
    }
}
