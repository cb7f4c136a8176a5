/*
 * Drives the whole export under Robolectric. setUp builds the preview activity over two photos at
 * 2.5 s each and waits until the music data exists. Each test then clicks Done, runs by hand the
 * frame service and the export service the app asked to start, and checks the dialog, the file and
 * the player launch. The finished MP4 is inspected with the ffprobe and ffmpeg command-line tools,
 * which must be on the path for run to succeed. The cancel test holds the encoder half way with
 * two latches, so Cancel is exercised while encoding is still running.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import static com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.PreviewTest.assertColor;
import static com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.PreviewTest.idle;
import static com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.PreviewTest.twoPhotos;
import static com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.PreviewTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.widget.TextView;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Play_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.listener.OnProgressReceiver;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.service.Image_CreatorService;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.service.create_VideoService;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.util.storage.AppDirs;

import app.listeners.PreviewProgressListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/** Export: Done makes the MP4 from the frames, the overlay and the music; Cancel leaves nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class ExportTest {
    App_Application app;
    Video_Preview_Activity activity;
    /**
     * The folder the export is expected to write into; the tests list it for .mp4 files.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), AppHelper.videoFolder);

    @Before
    public void setUp() throws Exception {
        app = twoPhotos();
        app.setSecond(2.5f);
        activity = Robolectric.buildActivity(Video_Preview_Activity.class).setup().get();
        // The preview loads its music in the background, so the looper is idled until getMusicData
        // is set.
        waitFor(() -> {
            idle(Duration.ZERO);
            return app.getMusicData() != null;
        });
    }

    @Test
    public void doneMakesTheVideoWithFrameAndMusicAndOpensThePlayer() throws Exception {
        idle(Duration.ZERO);
        // Picks the theme item at adapter position 2 before pressing Done.
        activity.rvTheme.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.clickableView).performClick();
        activity.findViewById(R.id.icDone).performClick();
        assertTrue(Video_Preview_Activity.getExportDialog(activity).isShowing());
        // Robolectric only records startService calls, so the frame service is built and run here
        // by hand.
        startFrames();
        // Waits for the exact dialog text the frame service leaves before the export is started.
        waitFor(() -> {
            idle(Duration.ZERO);
            return "Preparing Video 25%".equals(progressText());
        });
        startExport();
        // The export reports progress and launches the player through the main looper, so each
        // round idles it for 10 ms.
        waitFor(() -> {
            idle(Duration.ofMillis(10));
            return shadowOf(activity).peekNextStartedActivityForResult() != null;
        });
        String path = Video_Preview_Activity.getVideoPath(activity);
        assertEquals(folder, new File(path).getParentFile());
        assertEquals("Creating Video 100%", progressText());
        assertEquals(100, Video_Preview_Activity.getLoaderView(activity).progress);
        assertFalse(Video_Preview_Activity.getExportDialog(activity).isShowing());
        ShadowActivity.IntentForResult play = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Video_Play_Activity.class.getName(), play.intent.getComponent().getClassName());
        assertEquals(path, play.intent.getStringExtra(Intent.EXTRA_TEXT));

        // 2 photos at 2.5 s: 5 s of video, and the 8 s song cut to it.
        String probe = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,duration", "-of", "csv=p=0", path);
        assertTrue(probe, probe.contains("video,5.0") && probe.contains("audio,5.0"));
        File first = new File(folder, "first.png");
        // Extracts the first video frame as a PNG so its pixels can be compared.
        run("ffmpeg", "-v", "error", "-i", path, "-frames:v", "1", first.getAbsolutePath());
        Bitmap frame = BitmapFactory.decodeFile(first.getAbsolutePath());
        assertColor(Color.RED, frame.getPixel(240, 240));
        // The corner pixel must equal the frame overlay file's pixel there, showing the overlay
        // was drawn over the photo.
        assertColor(BitmapFactory.decodeFile(AppDirs.frameFile.getAbsolutePath()).getPixel(4, 4), frame.getPixel(4, 4));
    }

    @Test
    public void cancelStopsTheEncodingAndLeavesNoFile() throws Exception {
        activity.findViewById(R.id.icDone).performClick();
        // creating opens once encoding reaches 50 percent; cancelled holds the encoder thread
        // until Cancel has been clicked and the service destroyed.
        CountDownLatch creating = new CountDownLatch(1);
        CountDownLatch cancelled = new CountDownLatch(1);
        PreviewProgressListener preview = new PreviewProgressListener(activity);
        app.setOnProgressListener(new OnProgressReceiver() {
            public void onPrepareProgress(float progress) {
                preview.onPrepareProgress(progress);
            }

            // Half way the encoding waits until Cancel has been handled.
            public void onCreateProgress(float progress) {
                preview.onCreateProgress(progress);
                if (progress >= 50) {
                    creating.countDown();
                    try {
                        cancelled.await();
                    } catch (InterruptedException ignored) {
                    }
                }
            }

            public void onProgressFinish(String path) {
                preview.onProgressFinish(path);
            }
        });
        startFrames();
        ServiceController<create_VideoService> export = startExport();
        // Waits until encoding is half way and an .mp4 already exists, so Cancel has a real file
        // to remove.
        waitFor(() -> creating.getCount() == 0 && folder.list((dir, name) -> name.endsWith(".mp4")).length == 1);
        Video_Preview_Activity.getExportDialog(activity).findViewById(R.id.tvCancel).performClick();
        assertFalse(Video_Preview_Activity.getExportDialog(activity).isShowing());
        // Cancel must ask for the export service to stop.
        assertEquals(create_VideoService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The service is destroyed before the latch is released, so the worker resumes only after
        // destruction.
        export.destroy();
        cancelled.countDown();
        // Waits up to 10 s for the worker thread; the idle after it lets its posted callbacks run.
        export.get().worker.join(10000);
        idle(Duration.ofSeconds(1));
        assertEquals(0, folder.list((dir, name) -> name.endsWith(".mp4")).length);
        assertNull(Video_Preview_Activity.getVideoPath(activity));
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
    }

    String progressText() {
        return ((TextView) Video_Preview_Activity.getExportDialog(activity).findViewById(R.id.tvProgress)).getText().toString();
    }

    /** Runs the frame service that the preview started. */
    void startFrames() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(Image_CreatorService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildIntentService(Image_CreatorService.class, intent).create().startCommand(0, 1);
    }

    /** Runs the export service that Done started. */
    ServiceController<create_VideoService> startExport() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(create_VideoService.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(create_VideoService.class, intent).create().startCommand(0, 1);
    }

    static String run(String... command) throws Exception {
        // Merges stderr into stdout so any error text ends up in the assertion message.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            out.append(line).append('\n');
        }
        // Reading to the end before waitFor keeps the process from blocking on a full pipe. A
        // non-zero exit fails with the tool's output as the message.
        assertEquals(out.toString(), 0, process.waitFor());
        return out.toString();
    }
}
