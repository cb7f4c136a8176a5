/*
 * Drives the photo picker screen. onCreate wires three grids (folders, one folder's photos, the
 * current selection) and then clicks the permission button itself. A grant for request 113 reaches
 * launchPicker, which fills the folder grid. While browsing, the inAlbumView flag and which of the
 * folder and photo grids is visible go together, and back undoes the photo view before leaving the
 * screen. The selection itself lives in App_Application, shared with the rest of the app;
 * clearSelection and SaveImagesTask act on that shared list. Static getters and setters let other
 * classes read and set the fields, including the loading dialog and labels that SaveImagesTask
 * writes its progress to.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ru.admaster.FB_Google_Intertitial;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.util.storage.AppDirs;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.ExpandIconView;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.VerticalSlidingPanel;

import app.adapter.FolderAdapter;
import app.adapter.ImageAdapter;
import app.adapter.SelectedImageAdapter;
import app.listeners.ClearSelectionClickListener;
import app.listeners.CreateVideoClickListener;
import app.listeners.ImageDragCallback;
import app.listeners.ImageSelectionItemListener;
import app.listeners.ImageSelectionTimerTask;
import app.listeners.SelectionCountListener;
import app.listeners.SelectionCountScrollListener;
import app.listeners.StoragePermissionClickListener;
import app.model.ImageData;
import app.util.BitmapUtils;

import net.bohush.geometricprogressview.GeometricProgressView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Picks the photos of the slideshow: the device's folders, the photos of one folder, and the
 * selected photos in a sliding panel where they can be removed and dragged into order. Done saves
 * them at the video size and opens the preview; opened from the preview (extra "from_preview"),
 * it returns there instead.
 */
public class Image_Selection_Activity extends AppCompatActivity {
    /**
     * Shared application object; its selected-image list is the selection this screen edits and
     * the rest of the app reads.
     */
    public App_Application application;
    /**
     * Set from the "from_preview" extra. It removes Clear from the menu, and it makes a finished
     * save return RESULT_OK instead of opening the preview.
     */
    public boolean fromPreview = false;
    /**
     * True while a folder's photos are shown; onBackPressed uses it to return to the folder grid
     * instead of closing.
     */
    public boolean inAlbumView = false;
    public View permissionView;
    public View permissionButton;
    public RecyclerView folderList;
    public RecyclerView imageList;
    public RecyclerView selectedImagesList;
    public FolderAdapter folderAdapter;
    public ImageAdapter imageAdapter;
    public SelectedImageAdapter selectedAdapter;
    public TextView imageCountText;
    public VerticalSlidingPanel slidingPanel;
    /**
     * Set through setLoadingDialog; onPostExecute dismisses it only when it is non-null and
     * showing.
     */
    public Dialog loadingDialog;
    public GeometricProgressView progressView;
    /**
     * Progress labels for the save: countLabel gets the number saved and sizeLabel the total.
     * Progress is written only while countLabel is non-null.
     */
    public TextView countLabel;
    public TextView sizeLabel;

    /**
     * Static getters and setters over the public fields; each reads or writes the field of the
     * activity passed in.
     */
    public static App_Application getAppInstance(Image_Selection_Activity activity) {
        return activity.application;
    }

    public static Dialog getLoadingDialog(Image_Selection_Activity activity) {
        return activity.loadingDialog;
    }

    public static void setLoadingDialog(Image_Selection_Activity activity, Dialog dialog) {
        activity.loadingDialog = dialog;
    }

    public static void setProgressView(Image_Selection_Activity activity, GeometricProgressView view) {
        activity.progressView = view;
    }

    public static TextView getCountLabel(Image_Selection_Activity activity) {
        return activity.countLabel;
    }

    public static void setCountLabel(Image_Selection_Activity activity, TextView label) {
        activity.countLabel = label;
    }

    public static TextView getSizeLabel(Image_Selection_Activity activity) {
        return activity.sizeLabel;
    }

    public static void setSizeLabel(Image_Selection_Activity activity, TextView label) {
        activity.sizeLabel = label;
    }

    public static TextView getImageCountText(Image_Selection_Activity activity) {
        return activity.imageCountText;
    }

    public static ImageAdapter getImageAdapter(Image_Selection_Activity activity) {
        return activity.imageAdapter;
    }

    public static SelectedImageAdapter getSelectedAdapter(Image_Selection_Activity activity) {
        return activity.selectedAdapter;
    }

    public static RecyclerView getSelectedImagesList(Image_Selection_Activity activity) {
        return activity.selectedImagesList;
    }

    public static void setInAlbumView(Image_Selection_Activity activity, boolean inAlbumView) {
        activity.inAlbumView = inAlbumView;
    }

    /** Empties the selection; every image's count badge goes back to nothing. */
    public static void clearSelection(Image_Selection_Activity activity) {
        // This is the live list from the application, not a copy, so the loop ends when the
        // removals have emptied it.
        ArrayList<ImageData> selected = activity.application.getSelectedImages();
        while (!selected.isEmpty()) {
            // Removes from the end so no element shifts, and each removal decrements that photo's
            // imageCount. A photo picked twice loses both counts, so every badge reaches zero.
            activity.application.removeSelectedImage(selected.size() - 1);
        }
        activity.imageCountText.setText(String.valueOf(0));
        // Both grids redraw: the selection panel becomes empty and the photo grid drops its
        // badges.
        activity.selectedAdapter.notifyDataSetChanged();
        activity.imageAdapter.notifyDataSetChanged();
    }

    /** Shows the photos of the folder in place of the folder list. */
    public static void showImageList(Image_Selection_Activity activity, String folderName) {
        // inAlbumView is not set here; onBackPressed only swaps the grids back when it is true.
        activity.folderList.setVisibility(View.GONE);
        activity.imageList.setVisibility(View.VISIBLE);
        // Starts each folder at its top rather than where the previous folder was scrolled.
        activity.imageList.scrollToPosition(0);
        activity.setTitle(folderName);
    }

    /** With read permission held: lists the device's photo folders. */
    public static void launchPicker(Image_Selection_Activity activity) {
        activity.permissionView.setVisibility(View.GONE);
        // A new adapter is made on each call, so a second grant rebuilds the folder grid from
        // scratch.
        activity.folderAdapter = new FolderAdapter(activity);
        activity.folderAdapter.setListener(new ImageSelectionItemListener(activity));
        activity.folderList.setAdapter(activity.folderAdapter);
        activity.imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_selection);
        setTitle(R.string.selection_title);
        this.application = App_Application.getInstance();
        // StartClickListener opens this screen without the extra, so the flag is false there.
        this.fromPreview = getIntent().getBooleanExtra("from_preview", false);
        this.permissionView = findViewById(R.id.llPermission);
        this.permissionButton = findViewById(R.id.btnPermission);
        this.folderList = (RecyclerView) findViewById(R.id.rvFolders);
        this.imageList = (RecyclerView) findViewById(R.id.rvImages);
        this.selectedImagesList = (RecyclerView) findViewById(R.id.rvSelected);
        this.imageCountText = (TextView) findViewById(R.id.tvImageCount);
        this.slidingPanel = (VerticalSlidingPanel) findViewById(R.id.slidingPanel);
        this.slidingPanel.arrow = (ExpandIconView) findViewById(R.id.expandIcon);
        // The selection lives in the application, so it may already hold photos when this screen
        // opens.
        this.imageCountText.setText(String.valueOf(this.application.getSelectedImages().size()));

        // Folders are shown two per row; photos, set below, three per row.
        this.folderList.setLayoutManager(new GridLayoutManager(this, 2));
        this.imageAdapter = new ImageAdapter(this);
        this.imageAdapter.setListener(new SelectionCountScrollListener(this));
        this.imageList.setLayoutManager(new GridLayoutManager(this, 3));
        this.imageList.setAdapter(this.imageAdapter);
        this.selectedAdapter = new SelectedImageAdapter(this);
        this.selectedAdapter.setListener(new SelectionCountListener(this));
        // Five rows of five fit the open panel, so after a scroll to the end (past the 20 empty
        // cells) the last photos still show.
        this.selectedImagesList.setLayoutManager(new GridLayoutManager(this, 5));
        this.selectedImagesList.setAdapter(this.selectedAdapter);
        // Enables dragging in the selection grid through ImageDragCallback.
        new ItemTouchHelper(new ImageDragCallback(this)).attachToRecyclerView(this.selectedImagesList);

        this.permissionButton.setOnClickListener(new StoragePermissionClickListener(this));
        // Clicks the button once in code, so the permission step runs at start along the same path
        // a user tap takes.
        this.permissionButton.performClick();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant on request 113 with the first result granted fills the picker. A denial or
        // an empty result (an interrupted request) changes nothing, so the permission view stays.
        if (requestCode == 113 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchPicker(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        // From the preview at least 3 photos stay, so the selection cannot be emptied there.
        if (this.fromPreview) {
            menu.removeItem(R.id.menu_clear);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_done) {
            // The menu items reuse the listener classes' click actions, passing no view.
            new CreateVideoClickListener(this).onClick(null);
        } else if (itemId == R.id.menu_clear) {
            new ClearSelectionClickListener(this).onClick(null);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // From a folder's photos, back returns to the folder list.
        if (this.inAlbumView) {
            setInAlbumView(this, false);
            this.imageList.setVisibility(View.GONE);
            this.folderList.setVisibility(View.VISIBLE);
            setTitle(R.string.selection_title);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Writes every selected photo, scaled to the video size, into the app's folder and points the
     * photo at the copy, with its progress in the loading dialog's labels; then opens the preview
     * once no interstitial shows, or, opened from the preview, returns there. The argument is not
     * used; callers pass null.
     */
    public class SaveImagesTask extends AsyncTask<Void, Integer, Void> {

        public SaveImagesTask(Object unused) {
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Works on a copy, so changes to the selection on the main thread do not disturb the
            // loop. The ImageData objects are the same ones, so the new paths reach the selection.
            ArrayList<ImageData> images = new ArrayList<>(application.getSelectedImages());
            File savedImagesDir = new File(AppDirs.dir, ".SelectedImages");
            // mkdirs returns false when the folder already exists; that result is ignored.
            savedImagesDir.mkdirs();
            for (int i = 0; i < images.size(); i++) {
                ImageData imageData = images.get(i);
                // A photo saved before (picked twice, or on an earlier pass) is not saved again.
                if (!savedImagesDir.equals(new File(imageData.imagePath).getParentFile())) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageData.imagePath);
                    // A photo that cannot be decoded keeps its original path but is still counted
                    // in the progress.
                    if (bitmap != null) {
                        // Scaled to App_Application.videoWidth × videoHeight, the same size
                        // Image_CreatorService renders frames at.
                        Bitmap scaled = BitmapUtils.scaleBitmap(bitmap, App_Application.videoWidth, App_Application.videoHeight);
                        // The name comes from the hex hash of the original path, so the same
                        // source photo always maps to the same file and a repeat save overwrites
                        // it.
                        File file = new File(savedImagesDir, "IMG_" + Integer.toHexString(imageData.imagePath.hashCode()) + ".jpg");
                        try (FileOutputStream stream = new FileOutputStream(file)) {
                            scaled.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            // Set only after compress returns inside the try. If opening or
                            // writing fails, the photo keeps its original path and is saved again
                            // on the next pass.
                            imageData.imagePath = file.getAbsolutePath();
                        } catch (IOException ignored) {
                        }
                        bitmap.recycle();
                        scaled.recycle();
                    }
                }
                // Published for every photo, whether saved or skipped: with 10 photos the labels
                // go from 1 of 10 up to 10 of 10.
                publishProgress(i + 1, images.size());
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            if (countLabel != null) {
                countLabel.setText(String.valueOf(values[0]));
                // values[1] is the total, formatted into the selection_saved_of string.
                sizeLabel.setText(getString(R.string.selection_saved_of, values[1]));
            }
        }

        @Override
        public void onPostExecute(Void result) {
            // The dialog is closed before either exit path.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (fromPreview) {
                // Returns to the preview with RESULT_OK and no ad.
                setResult(RESULT_OK);
                finish();
                return;
            }
            // The ad is requested before the timer starts; ImageSelectionTimerTask then decides
            // when to open the preview.
            FB_Google_Intertitial.showAd(Image_Selection_Activity.this);
            Timer timer = new Timer();
            // Polls every 5 ms until the task cancels the timer and opens the preview.
            timer.scheduleAtFixedRate(new ImageSelectionTimerTask(Image_Selection_Activity.this, timer), 0, 5);
        }
    }
}
