/*
 * Checks the slideshow preview end to end: Image_CreatorService renders frame files from the
 * selected photos into App_Application.frameImages, and Video_Preview_Activity plays them with
 * music, a frame overlay and a slide duration. twoPhotos resets the static state the activity and
 * service share, registers 8 s of media info for the bundled song's temp copy so the shadow
 * MediaPlayer can prepare it, and selects a solid red and a solid blue photo. launch waits until
 * the music and its player exist; runService runs the IntentService and waits for isImageComplete.
 * The screen qualifiers fix size and density for every run.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Image_Selection_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.listener.OnProgressReceiver;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.service.Image_CreatorService;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.util.storage.AppDirs;

import app.adapter.FrameAdapter;
import app.model.ImageData;
import app.model.MediaEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The preview: frames made from the photos and played, music, frame overlay, slide duration, back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class PreviewTest {
    App_Application app;
    /**
     * Where the default song is copied; tests compare paths and length against it.
     */
    final File tempSong = new File(AppDirs.tempDir, "temp.mp3");

    @Before
    public void setUp() throws Exception {
        app = twoPhotos();
    }

    /** Clears the preview's state, describes the bundled song's copy and selects a red and a blue photo. */
    static App_Application twoPhotos() throws Exception {
        App_Application app = App_Application.getInstance();
        // These fields are static and shared by the activity and the service, so each test resets
        // them; Integer.MAX_VALUE means no frame limit.
        App_Application.frameImages.clear();
        App_Application.musicSelected = false;
        App_Application.imageListChanged = false;
        App_Application.maxFrameCount = Integer.MAX_VALUE;
        Image_CreatorService.isImageComplete = false;
        FrameAdapter.selectedFrame = 0;
        File song = new File(AppDirs.tempDir, "temp.mp3");
        // Registered before launch, because the activity prepares a MediaPlayer on this path as
        // soon as the copy exists.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        app.addSelectedImage(photo("red.png", Color.RED));
        app.addSelectedImage(photo("blue.png", Color.BLUE));
        return app;
    }

    @Test
    public void framesAreRenderedFromThePhotosAndPlayedWithTheMusic() throws Exception {
        Video_Preview_Activity activity = launch();
        // Launching starts the creator service; the shadow only records it, so the test runs it
        // itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Image_CreatorService.class.getName(), started.getComponent().getClassName());
        assertEquals("Shine", started.getStringExtra("selected_theme"));
        runService(started);
        // 30 frames per photo: 60 for two, and 90 for three later.
        assertEquals(60, App_Application.frameImages.size());
        Bitmap first = BitmapFactory.decodeFile(App_Application.frameImages.get(0));
        assertEquals(App_Application.videoWidth, first.getWidth());
        // The center sample lies inside the photo; the first frame is pure red.
        assertColor(Color.RED, first.getPixel(240, 240));
        // Frame 25 is half way through the crossfade: red and blue both show.
        int mixed = BitmapFactory.decodeFile(App_Application.frameImages.get(25)).getPixel(240, 240);
        assertTrue(Color.red(mixed) > 80 && Color.blue(mixed) > 80);
        assertColor(Color.BLUE, BitmapFactory.decodeFile(App_Application.frameImages.get(59)).getPixel(240, 240));

        // 2 s per photo: one frame per 100 ms. The loader goes at the first frame and the music starts.
        waitFor(() -> {
            // Each round advances 100 ms of looper time, so passing frame 40 takes a little over 4
            // s of looper time.
            idle(Duration.ofMillis(100));
            return activity.currentFrame > 40;
        });
        assertEquals(View.GONE, activity.findViewById(R.id.flLoader).getVisibility());
        assertTrue(Video_Preview_Activity.getMediaPlayer(activity).isPlaying());
        // Secondary progress counts frames ready: all 60.
        assertEquals(60, activity.sbPlayTime.getSecondaryProgress());
        // The labels count 30 frames per 2 s slide, so 60 frames read 00:04, and frame 45 reads 45
        // × 2 / 30 = 3, 00:03.
        assertEquals("00:04", activity.tvEndTime.getText().toString());
        activity.findViewById(R.id.video_clicker).performClick();
        // The clicker pauses both the frame ticker and the music.
        assertTrue(Video_Preview_Activity.getPlaybackTicker(activity).isPaused());
        assertFalse(Video_Preview_Activity.getMediaPlayer(activity).isPlaying());
        int frame = activity.currentFrame;
        assertEquals("00:0" + (frame * 2 / 30), activity.tvTime.getText().toString());
        // The paused view settles on a frame past the crossfade, whose center pixel is exactly
        // blue.
        waitFor(() -> {
            idle(Duration.ofMillis(10));
            return activity.previewImageView.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) activity.previewImageView.getDrawable()).getBitmap().getPixel(240, 240) == Color.BLUE;
        });
        activity.findViewById(R.id.video_clicker).performClick();
        // A second click resumes the ticker.
        assertFalse(Video_Preview_Activity.getPlaybackTicker(activity).isPaused());
    }

    @Test
    public void serviceHonoursTheFrameLimitAndStopsWhenThePhotosChange() throws Exception {
        Intent intent = new Intent().putExtra("selected_theme", "Shine");
        // The service stops adding frames at the limit: 45 of the usual 60.
        App_Application.maxFrameCount = 45;
        runService(intent);
        assertEquals(45, App_Application.frameImages.size());

        // Progress comes in percent; the photos change once 10 % of the frames exist.
        App_Application.frameImages.clear();
        App_Application.maxFrameCount = Integer.MAX_VALUE;
        app.setOnProgressListener(new OnProgressReceiver() {
            public void onPrepareProgress(float progress) {
                // Setting the flag makes the service give up; 10 % of 60 frames is 6.
                App_Application.imageListChanged = progress >= 10;
            }

            public void onCreateProgress(float progress) {
            }

            public void onProgressFinish(String path) {
            }
        });
        // Started directly, not through runService, because isImageComplete never becomes true in
        // this case.
        Robolectric.buildIntentService(Image_CreatorService.class, intent).create().startCommand(0, 1);
        waitFor(() -> App_Application.imageListChanged);
        assertEquals(6, App_Application.frameImages.size());
        // The service stops without marking the frames complete.
        assertFalse(Image_CreatorService.isImageComplete);
    }

    @Test
    public void choosingAFrameShowsItAndWritesItAtTheVideoSize() throws Exception {
        Video_Preview_Activity activity = launch();
        // 16 entries in the frame overlay list.
        assertEquals(16, activity.rvTheme.getAdapter().getItemCount());
        frameItem(activity, 3).performClick();
        // Item 3 selects R.drawable.fr3.
        assertEquals(R.drawable.fr3, app.getFrame());
        assertNotNull(activity.ivFrame.getDrawable());
        // The chosen frame is also written to AppDirs.frameFile, scaled to the video size.
        Bitmap written = BitmapFactory.decodeFile(AppDirs.frameFile.getAbsolutePath());
        assertEquals(App_Application.videoWidth, written.getWidth());
        assertEquals(App_Application.videoHeight, written.getHeight());
        Bitmap frame = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fr3);
        // A pixel near the corner keeps the resource's border color, while the center is fully
        // transparent so the photo shows through.
        assertColor(frame.getPixel(0, 0), written.getPixel(2, 2));
        assertEquals(0, Color.alpha(written.getPixel(240, 240)));

        frameItem(activity, 0).performClick();
        // Item 0 means no frame: -1 and the overlay is cleared.
        assertEquals(-1, app.getFrame());
        assertNull(activity.ivFrame.getDrawable());
    }

    @Test
    public void durationStepsRestartThePreviewAndTheDialogTakesOneToTenSeconds() throws Exception {
        Video_Preview_Activity activity = launch();
        // Names only, never decoded: they give the ticker 60 frames to step through without
        // rendering.
        for (int i = 0; i < 60; i++) {
            App_Application.frameImages.add("frame" + i);
        }
        // Drawing a frame then moves the clock only as the test idles.
        ShadowChoreographer.setPaused(true);
        // Step 3 sets 3 s per slide and restarts at frame 0.
        activity.durationSeekBar.setProgress(3);
        assertEquals(3f, app.getSecond(), 0);
        assertEquals(0, activity.currentFrame);
        // 3 s per photo: one frame per 150 ms, from one chain of ticks.
        for (int i = 0; i < 10; i++) {
            idle(Duration.ofMillis(150));
        }
        // Allows one frame of slack either way.
        assertEquals(10, activity.currentFrame, 1);

        // Step 6 opens the custom duration dialog instead, pausing playback.
        activity.durationSeekBar.setProgress(6);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Video_Preview_Activity.getPlaybackTicker(activity).isPaused());
        TextView seconds = dialog.findViewById(R.id.edSecond);
        assertEquals("6", seconds.getText().toString());
        for (int i = 0; i < 5; i++) {
            // Each plus adds one and the field is rewritten as a float: 6 plus 5 gives 11.0.
            dialog.findViewById(R.id.icPlus).performClick();
        }
        assertEquals("11.0", seconds.getText().toString());
        // 11.0 is above the allowed range, 0.5 below it, x not a number; each shows one toast and
        // leaves the dialog open and the duration at 3.
        for (String refused : new String[] {"11.0", "0.5", "x"}) {
            int toasts = ShadowToast.shownToastCount();
            seconds.setText(refused);
            dialog.findViewById(R.id.txtOk).performClick();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Duration must be"));
            assertTrue(dialog.isShowing());
            assertEquals(3f, app.getSecond(), 0);
        }
        // With no number in the field, − and + leave it as it is.
        seconds.setText("");
        dialog.findViewById(R.id.icRemove).performClick();
        dialog.findViewById(R.id.icPlus).performClick();
        assertEquals("", seconds.getText().toString());
        seconds.setText("11.0");
        // 11.0 minus one is 10.0, which is accepted: the dialog closes and playback resumes.
        dialog.findViewById(R.id.icRemove).performClick();
        dialog.findViewById(R.id.txtOk).performClick();
        assertEquals(10f, app.getSecond(), 0);
        assertFalse(dialog.isShowing());
        assertFalse(Video_Preview_Activity.getPlaybackTicker(activity).isPaused());
    }

    @Test
    public void defaultMusicIsTheBundledSongAndDeleteGoesBackToIt() throws Exception {
        Video_Preview_Activity activity = launch();
        assertEquals(tempSong.getAbsolutePath(), app.getMusicData().path);
        // The copy has the raw resource's full length, checked against available() of the raw
        // stream.
        assertEquals(activity.getResources().openRawResource(R.raw.shine).available(), tempSong.length());
        assertEquals(DataSource.toDataSource(tempSong.getAbsolutePath()), shadowOf(Video_Preview_Activity.getMediaPlayer(activity)).getDataSource());

        activity.findViewById(R.id.llAddMusic).performClick();
        // The picker start may come from posted work, so the looper is idled until it appears.
        waitFor(() -> {
            idle(Duration.ZERO);
            return shadowOf(activity).peekNextStartedActivityForResult() != null;
        });
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(All_Song_Edit_Activity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(37, pick.requestCode);
        MediaEntry song = new MediaEntry();
        song.name = "Evening";
        song.path = tempSong.getAbsolutePath();
        // The result carries an empty intent, so the song must already be set on the app for the
        // activity to pick it up.
        app.setMusic(song);
        MediaPlayer first = Video_Preview_Activity.getMediaPlayer(activity);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        // The player of the song before is released when the new one is made.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals("Evening", activity.txtSongName.getText().toString());
        assertEquals(View.VISIBLE, activity.ivDelete.getVisibility());

        activity.ivDelete.performClick();
        assertEquals(activity.getString(R.string.tap_to_music), activity.txtSongName.getText().toString());
        assertEquals(View.GONE, activity.ivDelete.getVisibility());
        // After delete the default song is restored asynchronously, its name being temp.
        waitFor(() -> "temp".equals(app.getMusicData().name));
        assertEquals(tempSong.getAbsolutePath(), app.getMusicData().path);
        MediaPlayer last = Video_Preview_Activity.getMediaPlayer(activity);
        activity.onDestroy();
        // Destroying the activity releases the current player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
    }

    @Test
    public void photosControlOpensThePickerAndThePreviewIsRemadeFromTheNewList() throws Exception {
        app.addSelectedImage(photo("green.png", Color.GREEN));
        app.addSelectedImage(photo("yellow.png", Color.YELLOW));
        Video_Preview_Activity activity = launch();
        // Drops the service start from launch, so the next one seen is the remake.
        shadowOf(app).getNextStartedService();
        activity.findViewById(R.id.icPhotos).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(44, pick.requestCode);
        Image_Selection_Activity picker = Robolectric.buildActivity(Image_Selection_Activity.class, pick.intent).setup().get();
        idle(Duration.ZERO);
        // Position 0 is the first selected photo, red; its remove button drops it from the list.
        Image_Selection_Activity.getSelectedImagesList(picker).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRemove).performClick();
        shadowOf(picker).clickMenuItem(R.id.menu_done);
        waitFor(() -> {
            idle(Duration.ZERO);
            return picker.isFinishing();
        });
        // The picker's own result code is passed back as the preview's activity result.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), null);

        // Red was removed: the frames are made again, 30 for each of the three photos left.
        idle(Duration.ofSeconds(1));
        Intent remade = shadowOf(app).getNextStartedService();
        assertEquals(Image_CreatorService.class.getName(), remade.getComponent().getClassName());
        runService(remade);
        assertEquals(90, App_Application.frameImages.size());
        // The seek bar's max follows the frame count.
        assertEquals(90, activity.sbPlayTime.getMax());
        // Blue is now first, so frame 0 is blue.
        assertColor(Color.BLUE, BitmapFactory.decodeFile(App_Application.frameImages.get(0)).getPixel(240, 240));
    }

    @Test
    public void backAsksFirstAndYesClosesThePreview() throws Exception {
        Video_Preview_Activity activity = launch();
        activity.onBackPressed();
        // No dismisses the dialog and keeps the preview open; a second back shows it again.
        Video_Preview_Activity.getBackDialog(activity).findViewById(R.id.btn_no).performClick();
        assertFalse(Video_Preview_Activity.getBackDialog(activity).isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        Video_Preview_Activity.getBackDialog(activity).findViewById(R.id.btn_yes).performClick();
        // Yes finishes the preview, possibly through posted work, hence the wait.
        waitFor(activity::isFinishing);
    }

    /** Starts the preview and waits until the default music is in place. */
    Video_Preview_Activity launch() throws Exception {
        Video_Preview_Activity activity = Robolectric.buildActivity(Video_Preview_Activity.class).setup().get();
        // The looper is idled each round, since the music copy and player are set up through
        // posted work.
        waitFor(() -> {
            idle(Duration.ZERO);
            return app.getMusicData() != null && Video_Preview_Activity.getMediaPlayer(activity) != null;
        });
        return activity;
    }

    View frameItem(Video_Preview_Activity activity, int position) {
        // Idling first lets the RecyclerView lay out; the position must be among the laid-out
        // rows.
        idle(Duration.ZERO);
        return activity.rvTheme.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.clickableView);
    }

    void runService(Intent intent) throws Exception {
        Robolectric.buildIntentService(Image_CreatorService.class, intent).create().startCommand(0, 1);
        waitFor(() -> Image_CreatorService.isImageComplete);
    }

    static ImageData photo(String name, int color) throws Exception {
        // Photos go to the public Pictures directory; each is a solid 640x480 image, so any inner
        // pixel has its color.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageData imageData = new ImageData();
        imageData.imagePath = file.getAbsolutePath();
        return imageData;
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 600 rounds of 50 ms, about 30 s, without idling the looper; conditions that need
        // the looper idle inside themselves.
        for (int i = 0; i < 600 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    static void assertColor(int expected, int actual) {
        // Compares the blue, green and red bytes (shifts 0, 8, 16), each within 8, ignoring alpha;
        // e.g. a red channel of 250 against 255 passes. The message shows the actual color in hex.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(Integer.toHexString(actual), expected >> shift & 255, actual >> shift & 255, 8);
        }
    }
}
