/*
 * Exercises the photo picker activity against a content provider registered under the media
 * authority and files written to external storage in setUp. Holiday gets four photos plus a
 * four-byte file no decoder accepts, and Camera gets one photo. launch builds the activity through
 * its whole lifecycle, and launchGranted grants the storage permission first. Helpers tap items
 * only after their thumbnails load and find them by the folder list the app returns. waitFor and
 * idle pump the main looper, because background work posts its results there. The app's static
 * selection fields are reset in setUp, since static values outlive a single test.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Image_Selection_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.ExpandIconView;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.VerticalSlidingPanel;

import app.listeners.ImageDragCallback;
import app.model.ImageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Picking photos: folders from the media store, selection, removal, order, limits, saving, the preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class ImageSelectionTest {
    App_Application app;
    ActivityController<Image_Selection_Activity> controller;
    Image_Selection_Activity activity;

    @Before
    public void setUp() throws Exception {
        // Registers the provider under the media authority so the activity's queries reach it.
        Robolectric.setupContentProvider(standin.MediaStoreProvider.class, "media");
        app = App_Application.getInstance();
        // MAX_VALUE stands for "nothing moved"; the reorder test expects 1 after its move.
        App_Application.minModifiedPosition = Integer.MAX_VALUE;
        App_Application.orderChanged = false;
        App_Application.startIndex = 0;
        photo("Holiday/a.jpg", Color.RED, 64, 64);
        photo("Holiday/b.png", Color.GREEN, 80, 40);
        photo("Holiday/c.jpg", Color.BLUE, 40, 80);
        photo("Holiday/d.jpg", Color.YELLOW, 64, 64);
        photo("Camera/e.jpg", Color.CYAN, 64, 64);
        // These four bytes decode as no image, so z.jpg is listed in Holiday but never loads.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "Holiday/z.jpg"))) {
            out.write(new byte[]{1, 2, 3, 4});
        }
    }

    @Test
    public void permissionThenFolderThenImagesAreSelected() throws Exception {
        launch(new Intent());
        // The activity asks for the permission with request code 113, and the same code is passed
        // back below.
        assertEquals(113, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(activity.findViewById(R.id.llPermission).isShown());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant and the result callback are both delivered by hand, since nothing answers the
        // request in the test.
        activity.onRequestPermissionsResult(113, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        RecyclerView folders = activity.findViewById(R.id.rvFolders);
        // Two folders. Holiday, at position 1, counts 5 because the unreadable z.jpg is included.
        assertEquals(2, folders.getAdapter().getItemCount());
        assertEquals("Holiday", text(folders, 1, R.id.textView1));
        assertEquals("5", text(folders, 1, R.id.textCount));
        openHoliday();

        tapImage("a.jpg");
        // Tapping the same photo twice adds it twice, so its grid label reads 02 and the count is
        // 3.
        tapImage("a.jpg");
        tapImage("c.jpg");
        assertEquals("3", count());
        assertEquals("02", text(activity.findViewById(R.id.rvImages), position("a.jpg"), R.id.textView1));
        assertEquals("[a.jpg, a.jpg, c.jpg]", names(app.getSelectedImages()));
        RecyclerView selected = Image_Selection_Activity.getSelectedImagesList(activity);
        // Waits until the selected strip has scrolled to its last item.
        waitFor(() -> ((GridLayoutManager) selected.getLayoutManager()).findLastVisibleItemPosition()
                == selected.getAdapter().getItemCount() - 1);

        // The broken photo never loads: it is refused with the toast.
        tapImage("z.jpg");
        assertEquals("Image currpted or not support.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, app.getSelectedImages().size());

        // Back from the image grid returns to the folder list instead of closing the activity.
        activity.onBackPressed();
        assertTrue(folders.isShown());
    }

    @Test
    public void removeReorderAndClear() throws Exception {
        launchGranted(new Intent());
        openHoliday();
        for (String name : new String[]{"a.jpg", "b.png", "c.jpg", "d.jpg"}) {
            tapImage(name);
        }
        RecyclerView selected = Image_Selection_Activity.getSelectedImagesList(activity);
        selected.scrollToPosition(0);
        idle();
        // Removes b.png, which is at position 1 of a, b, c, d.
        selected.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivRemove).performClick();
        idle();
        assertEquals("[a.jpg, c.jpg, d.jpg]", names(app.getSelectedImages()));
        assertEquals("3", count());
        // An empty label means the photo is no longer selected.
        assertEquals("", text(activity.findViewById(R.id.rvImages), position("b.png"), R.id.textView1));

        // Calls the drag callback directly, moving d.jpg from position 2 to 1.
        new ImageDragCallback(activity).onMoved(selected, selected.findViewHolderForAdapterPosition(2), 2,
                selected.findViewHolderForAdapterPosition(1), 1, 0, 0);
        assertEquals("[a.jpg, d.jpg, c.jpg]", names(app.getSelectedImages()));
        // Records the lowest index the move touched.
        assertEquals(1, App_Application.minModifiedPosition);
        assertTrue(App_Application.orderChanged);
        // The moved photo's own remove button takes away that photo, not the one now at its old slot.
        idle();
        selected.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivRemove).performClick();
        assertEquals("[a.jpg, c.jpg]", names(app.getSelectedImages()));

        // Clear empties the selection, and every grid label goes blank.
        shadowOf(activity).clickMenuItem(R.id.menu_clear);
        idle();
        assertTrue(app.getSelectedImages().isEmpty());
        assertEquals("0", count());
        assertEquals("", text(activity.findViewById(R.id.rvImages), position("a.jpg"), R.id.textView1));
    }

    @Test
    public void twoImagesOnlyToastAndFromPreviewKeepsThree() throws Exception {
        launchGranted(new Intent());
        openHoliday();
        tapImage("a.jpg");
        tapImage("b.png");
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        idle();
        // Two photos are below the minimum of three, so Done only shows a toast: no loading dialog
        // and no activity started.
        assertEquals("Select more than 2 Images for create video", ShadowToast.getTextOfLatestToast());
        assertNull(Image_Selection_Activity.getLoadingDialog(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        tapImage("c.jpg");
        tapImage("d.jpg");
        // The activity is destroyed with four photos still held by the app, so the relaunch from
        // the preview starts with them.
        controller.pause().stop().destroy();
        launchGranted(new Intent().putExtra("from_preview", true));
        RecyclerView selected = Image_Selection_Activity.getSelectedImagesList(activity);
        // Removing the fourth photo leaves three, the floor when coming from the preview. A toast
        // warns, the remove buttons are hidden and Clear is dropped from the menu.
        selected.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ivRemove).performClick();
        idle();
        assertEquals(3, app.getSelectedImages().size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("At least 3 images require"));
        assertEquals(View.GONE, selected.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRemove).getVisibility());
        assertNull(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_clear));

        // Done from the preview saves the photos and returns there.
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        // Saving happens in the background, so the looper is pumped until the activity finishes
        // with RESULT_OK.
        waitFor(activity::isFinishing);
        assertEquals(Image_Selection_Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void createSavesScaledPhotosThenOpensThePreview() throws Exception {
        launchGranted(new Intent());
        openHoliday();
        tapImage("a.jpg");
        tapImage("b.png");
        tapImage("c.jpg");
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        assertTrue(Image_Selection_Activity.getLoadingDialog(activity).isShowing());
        // waitFor returns the first launch Robolectric has recorded, as soon as one exists.
        ShadowActivity.IntentForResult next = waitFor(() -> shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Video_Preview_Activity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(112, next.requestCode);
        assertFalse(Image_Selection_Activity.getLoadingDialog(activity).isShowing());
        // Both labels count the three selected photos.
        assertEquals("3", Image_Selection_Activity.getCountLabel(activity).getText().toString());
        assertEquals("of 3", Image_Selection_Activity.getSizeLabel(activity).getText().toString());

        // The wide green photo is fitted into the video size: green middle, dark bands above and below.
        Bitmap saved = BitmapFactory.decodeFile(app.getSelectedImages().get(1).imagePath);
        assertEquals(App_Application.videoWidth, saved.getWidth());
        assertEquals(App_Application.videoHeight, saved.getHeight());
        assertTrue(Color.green(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)) > 200);
        // A pixel ten rows from the top lies in the band outside the scaled photo.
        assertTrue(Color.green(saved.getPixel(saved.getWidth() / 2, 10)) < 50);
    }

    @Test
    public void panelSlidesWithTheArrowAndKeepsItsState() throws Exception {
        launchGranted(new Intent());
        ExpandIconView arrow = activity.findViewById(R.id.expandIcon);
        View header = (View) arrow.getParent();
        // The panel starts expanded, so this tap collapses it. One second covers the 300 ms slide,
        // after which the animation field is expected to be null again.
        header.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        VerticalSlidingPanel panel = activity.findViewById(R.id.slidingPanel);
        assertNull(panel.slideAnimation);
        // Collapsed, the panel's top sits one header height above the bottom.
        assertEquals(panel.getHeight() - header.getHeight(), ((View) header.getParent()).getTop());
        assertEquals(0f, arrow.fraction, 0f);

        // recreate goes through save and restore, so the collapsed flag and the arrow's pose must
        // survive it.
        controller.recreate();
        activity = controller.get();
        idle();
        assertFalse(((VerticalSlidingPanel) activity.findViewById(R.id.slidingPanel)).expanded);
        assertEquals(0f, ((ExpandIconView) activity.findViewById(R.id.expandIcon)).fraction, 0f);
    }

    String count() {
        return Image_Selection_Activity.getImageCountText(activity).getText().toString();
    }

    void launch(Intent intent) {
        controller = Robolectric.buildActivity(Image_Selection_Activity.class, intent).setup();
        activity = controller.get();
    }

    void launchGranted(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        launch(intent);
        idle();
    }

    void openHoliday() throws Exception {
        RecyclerView folders = activity.findViewById(R.id.rvFolders);
        folders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickableView).performClick();
        idle();
        assertTrue(activity.findViewById(R.id.rvImages).isShown());
        assertEquals(5, Image_Selection_Activity.getImageAdapter(activity).getItemCount());
    }

    /** Taps a photo of the open folder once Glide has loaded its thumbnail (the broken one never loads). */
    void tapImage(String name) throws Exception {
        RecyclerView images = activity.findViewById(R.id.rvImages);
        int position = position(name);
        // The view holder is looked up directly, so the item must already be bound on screen.
        View item = images.findViewHolderForAdapterPosition(position).itemView;
        if (!name.equals("z.jpg")) {
            waitFor(() -> ((ImageView) item.findViewById(R.id.imageView1)).getDrawable() != null);
        }
        item.findViewById(R.id.clickableView).performClick();
        idle();
    }

    int position(String name) {
        ArrayList<ImageData> images = app.getFolderImages("Holiday");
        for (int i = 0; i < images.size(); i++) {
            // Matches on the file-name suffix. The index in the app's folder list is taken to
            // equal the adapter position.
            if (images.get(i).imagePath.endsWith(name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static String names(ArrayList<ImageData> images) {
        ArrayList<String> names = new ArrayList<>();
        for (ImageData image : images) {
            names.add(new File(image.imagePath).getName());
        }
        return names.toString();
    }

    static void photo(String path, int color, int width, int height) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG for .png paths, JPEG at quality 100 otherwise.
            bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    static void idle() {
        // Advances the main looper by 50 ms of simulated time per call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the value is true or non-null (background tasks post to it). */
    static <T> T waitFor(Callable<T> value) throws Exception {
        // Up to 500 rounds, each with 50 ms of looper time and a 10 ms real sleep, so about 5 s of
        // real time before it fails.
        for (int i = 0; i < 500; i++) {
            idle();
            T result = value.call();
            // null or Boolean false keeps waiting; any other value, including non-Boolean objects,
            // is returned.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
