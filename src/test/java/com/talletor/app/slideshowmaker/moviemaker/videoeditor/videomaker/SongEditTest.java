/*
 * Drives the song editor activity end to end under Robolectric, with real MP3 files that the
 * ffmpeg command-line tool writes into the external Music folder. Each test launches
 * All_Song_Edit_Activity, picks a row from its song list and then checks one area: loading,
 * waveform drawing and gestures, range playback and saving, or the error dialogs. Two helpers
 * advance the main looper in different ways. until polls in real time while background loading or
 * saving finishes. idleFor moves Robolectric's fake clock so the player's timing can be checked.
 * choose must follow launch, and it leaves the activity with a decoded soundFile and a player.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;

import app.audio.WaveformExtractor;
import app.listeners.SaveThread;
import app.listeners.SongEditCancelListener;
import app.listeners.SongEditProgressListener;
import app.listeners.SongImportTask;
import app.view.listeners.PrefsHelper;
import app.view.listeners.WaveformFlingListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The song editor through the real activity, with MP3s made by ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class SongEditTest {
    /**
     * Every generated or hand-written test file goes into this folder, and setUp creates it before
     * each test.
     */
    private final File music = new File(Environment.getExternalStorageDirectory(), "Music");

    @Before
    public void setUp() {
        // Registers the provider under the "media" authority, which MediaStore URIs use, so the
        // activity's song queries reach it.
        Robolectric.setupContentProvider(standin.MediaStoreProvider.class, "media");
        // The result of mkdirs is ignored because a folder that already exists serves just as
        // well.
        music.mkdirs();
    }

    /** A mono 44.1 kHz MP3 of 3 s: silence until 1.5 s, then a tone (or the tone throughout). */
    private File mp3(String name, boolean silentStart) throws Exception {
        File file = new File(music, name);
        // The tone is a 440 Hz sine at amplitude 0.8. gt(t,1.5) is 0 before 1.5 s and 1 after,
        // which mutes the first half. Its comma is escaped because a bare comma would split the
        // filter graph.
        String tone = "aevalsrc=0.8*sin(440*2*PI*t)" + (silentStart ? "*gt(t\\,1.5)" : "") + ":s=44100:d=3";
        // -y overwrites earlier files with the same name, and -ac 1 makes the file mono. inheritIO
        // passes ffmpeg's errors to the test output, and ffmpeg must be on the PATH.
        Process p = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", tone,
                "-ac", "1", "-b:a", "64k", file.getPath()).inheritIO().start();
        // A non-zero exit fails the test at once, rather than leaving a missing file to fail later
        // in the activity.
        assertEquals(0, p.waitFor());
        return file;
    }

    /** Lets the player open the file; the seek test's own file stays unknown, so it ends at once. */
    private static File describe(File file) {
        // MediaInfo gives a duration of 3030 ms and a preparation delay of 0. That is just over
        // the 3 s the file holds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3030, 0));
        return file;
    }

    /**
     * Polls for up to 20 s of wall-clock time. Each round first runs everything queued on the main
     * looper and then checks the condition. The deadline is checked only after a failed check, so
     * a condition that turns true in the last round still passes. The 10 ms sleep gives background
     * threads time to post their results.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs the tasks that fall due, without
     * any real waiting.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static All_Song_Edit_Activity launch() {
        // setup takes the activity through create, start and resume. The 50 ms idle then runs the
        // work it posted, such as filling the song list.
        All_Song_Edit_Activity a = Robolectric.buildActivity(All_Song_Edit_Activity.class).setup().get();
        idleFor(50);
        return a;
    }

    /** Clicks the row and waits for the song and its player. */
    private static void choose(All_Song_Edit_Activity a, int row) throws InterruptedException {
        // The row must already be laid out, or the view holder lookup returns null.
        a.songList.findViewHolderForAdapterPosition(row).itemView.performClick();
        until(() -> a.waveformView.isInitialized() && a.player != null);
        idleFor(50);
    }

    private static CharSequence alertMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return shadowOf(dialog).getMessage();
    }

    @Test
    public void listsTheSongsAndLoadsTheOneChosen() throws Exception {
        // With the Music folder still empty, the empty-state text shows and the list is hidden.
        All_Song_Edit_Activity empty = launch();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, empty.songList.getVisibility());

        // b is written first and then listed second, so the row order does not follow creation
        // order. Only b gets media info, because only b is opened by the player.
        File b = describe(mp3("b_song.mp3", false));
        mp3("a_song.mp3", false);
        All_Song_Edit_Activity a = launch();
        assertEquals(View.GONE, a.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(2, a.songList.getChildCount());
        assertEquals("a_song", ((TextView) a.songList.getChildAt(0).findViewById(R.id.tvSongName)).getText().toString());

        a.songList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The progress dialog is already up right after the click, before loading has finished.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        until(() -> a.waveformView.isInitialized() && a.player != null);
        idleFor(50);
        assertFalse(progress.isShowing());
        assertTrue(a.songList.getChildAt(1).isSelected());
        assertFalse(a.songList.getChildAt(0).isSelected());
        assertEquals(b, a.sourceFile);
        assertEquals(View.VISIBLE, a.editorPane.getVisibility());
        assertEquals(View.GONE, a.listPane.getVisibility());
        // The seek test has kept its result in the activity's preferences.
        assertTrue(a.getPreferences(0).contains(PrefsHelper.PREF_SEEK_TEST_RESULT));
        // The song list comes back above the editor.
        a.listButton.performClick();
        assertEquals(View.VISIBLE, a.listPane.getVisibility());
    }

    @Test
    public void drawsScrollsFlingsAndZoomsTheWaveform() throws Exception {
        // A silent start gives the frames in the first 1.5 s a gain of 0.
        describe(mp3("tone.mp3", true));
        All_Song_Edit_Activity a = launch();
        choose(a, 0);
        int[] gains = a.soundFile.frameGains;
        // 3 s of 1152-sample frames at 44.1 kHz, the encoder's tag frame left out.
        assertEquals(115, a.soundFile.numFrames, 2);
        // Frame 20 starts near 20 × 1152 / 44100 ≈ 0.52 s, inside the silence. Frame 80 starts
        // near 2.09 s, inside the tone.
        assertEquals(0, gains[20]);
        assertTrue(gains[80] > 0);

        // One pixel per frame: the silent frame 20 has no line, the loud frame 80 has one.
        Bitmap bitmap = Bitmap.createBitmap(a.waveformView.getWidth(), a.waveformView.getHeight(), Bitmap.Config.ARGB_8888);
        a.waveformView.draw(new Canvas(bitmap));
        int center = a.waveformView.getHeight() / 2;
        // A transparent pixel reads as 0, so nothing was drawn in that silent column 3 px above
        // the centre line.
        assertEquals(0, bitmap.getPixel(20, center - 3));
        assertTrue(Color.alpha(bitmap.getPixel(80, center - 3)) > 0);

        int maxPos = a.maxPos;
        a.zoomButton.performClick();
        // Zooming in doubles the waveform width, within 1 px for rounding. The end mark moves to
        // the new width.
        assertEquals(2 * maxPos, a.maxPos, 1);
        assertEquals(a.maxPos, a.endPos);

        int before = a.offset;
        long t = SystemClock.uptimeMillis();
        a.waveformView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 50, 0));
        a.waveformView.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 280, 50, 0));
        // Dragging 80 px to the right, from 200 to 280, pulls the offset back by 80, but never
        // below 0.
        assertEquals(Math.max(0, before - 80), a.offset);
        a.waveformView.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 280, 50, 0));
        idleFor(100);

        int dragged = a.offset;
        // A negative x velocity scrolls the waveform forward. After 1 s of fake time the fling has
        // run out and its velocity is reset.
        new WaveformFlingListener(a.waveformView).onFling(null, null, -1500, 0);
        idleFor(1000);
        assertTrue(a.offset > dragged);
        assertEquals(0, a.flingVelocity);

        // At every zoom step, back to the farthest level and on, the waveform fills the view as far
        // as it reaches and both marks of the range stay on screen.
        a.startText.requestFocus();
        // Each field gets focus before its text is set, so its edit goes to the matching mark: the
        // range is 1.00 to 1.50 s.
        a.startText.setText("1.00");
        a.endText.requestFocus();
        a.endText.setText("1.50");
        for (int step = 0; step < 5; step++) {
            a.zoomButton.performClick();
            idleFor(50);
            // Clearing the bitmap first keeps pixels from an earlier zoom level from passing the
            // check.
            bitmap.eraseColor(0);
            a.waveformView.draw(new Canvas(bitmap));
            // Looks at the last column the waveform reaches, min(width, maxPos) − 1, on the centre
            // line.
            assertTrue(Color.alpha(bitmap.getPixel(Math.min(bitmap.getWidth(), a.maxPos) - 1, center)) > 0);
            assertTrue(a.startVisible && a.endVisible);
        }
    }

    @Test
    public void playsTheTypedRangeAndSavesItsFrames() throws Exception {
        File song = mp3("song.mp3", false);
        // Unlike describe, this provider answers for every data source with the same 3030 ms.
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(3030, 0));
        All_Song_Edit_Activity a = launch();
        // commit writes the seek test result synchronously, so it is stored before the song is
        // chosen.
        a.getPreferences(0).edit().putBoolean(PrefsHelper.PREF_SEEK_TEST_RESULT, false).commit();
        choose(a, 0);

        a.startText.requestFocus();
        a.startText.setText("1.00");
        a.endText.requestFocus();
        a.endText.setText("2.50");
        assertEquals(a.waveformView.secondsToPixels(1.0), a.startPos);
        assertEquals(a.waveformView.secondsToPixels(2.5), a.endPos);

        // Play stops by itself at the end of the range (about 1.5 s).
        a.playButton.performClick();
        assertTrue(a.isPlaying);
        idleFor(1300);
        assertTrue(a.isPlaying);
        idleFor(400);
        assertFalse(a.isPlaying);
        assertFalse(a.player.isPlaying());

        // Seek back stops at the range's start; the start is then set from the playing position.
        a.playButton.performClick();
        idleFor(500);
        a.findViewById(R.id.btnSeekBack).performClick();
        idleFor(1);
        // After seeking back, the player position plus playStartOffset lands on the range start,
        // within 30 ms.
        assertEquals(a.playStartMsec, a.player.getCurrentPosition() + a.playStartOffset, 30);
        idleFor(500);
        // After another 500 ms of play, setting the start stops playback and moves the start mark
        // to playStartMsec + 500, within 1 px.
        a.findViewById(R.id.btnSetStart).performClick();
        assertFalse(a.isPlaying);
        assertEquals(a.waveformView.msToPixels(a.playStartMsec + 500), a.startPos, 1);

        // Frame bounds are taken before saving, because the saved clip is checked against them.
        int startFrame = a.waveformView.pixelsToFrames(a.startPos);
        int endFrame = a.waveformView.pixelsToFrames(a.endPos);
        a.findViewById(R.id.btnSave).performClick();
        // Saving runs off the main thread, so this polls until the activity finishes with its
        // result.
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        File clip = new File(App_Application.getInstance().getMusicData().path);
        WaveformExtractor source = WaveformExtractor.create(song.getPath(), null);
        byte[] bytes = Files.readAllBytes(song.toPath());
        // The clip must be a byte-for-byte copy of the source, from the start frame's offset to
        // the end frame's offset, with no re-encoding.
        assertArrayEquals(Arrays.copyOfRange(bytes, source.getFrameOffset(startFrame), source.getFrameOffset(endFrame)),
                Files.readAllBytes(clip.toPath()));
        assertEquals(endFrame - startFrame, WaveformExtractor.create(clip.getPath(), null).numFrames);
    }

    @Test
    public void unsupportedUnreadableAndUnwritableFilesEndInTheirMessages() throws Exception {
        // 100 zero bytes named .wav, described to the player so that only the extension can stop
        // it.
        try (FileOutputStream out = new FileOutputStream(describe(new File(music, "voice.wav")))) {
            out.write(new byte[100]);
        }
        All_Song_Edit_Activity a = launch();
        a.songList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The rejection arrives asynchronously as an AlertDialog. Its message is the extension
        // error followed by " wav".
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(a.getString(R.string.bad_extension_error) + " wav", alertMessage().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(1);
        assertTrue(a.isFinishing());

        All_Song_Edit_Activity b = launch();
        // Runs the import synchronously on the test thread, with a fresh progress dialog and no
        // progress listener.
        b.progressDialog = new ProgressDialog(b);
        // A name with no dot gives the extension error, and a missing file with a known extension
        // gives the read error.
        b.sourceFile = new File(music, "noextension");
        new SongImportTask(b, null).run();
        idleFor(10);
        assertEquals(b.getString(R.string.no_extension_error), alertMessage().toString());
        b.sourceFile = new File(music, "missing.mp3");
        new SongImportTask(b, null).run();
        idleFor(10);
        assertEquals(b.getString(R.string.read_error), alertMessage().toString());

        b.soundFile = WaveformExtractor.create(mp3("song.mp3", false).getPath(), null);
        // On Linux, writes to /dev/full fail with "no space left", which the save turns into the
        // no-space message.
        new SaveThread(b, "/dev/full", 0, 10, 0, "song").run();
        idleFor(10);
        assertEquals(b.getString(R.string.no_space_error), alertMessage().toString());
        // A directory given as the output path cannot be opened for writing, so the save ends with
        // the write error.
        new SaveThread(b, music.getPath(), 0, 10, 0, "song").run();
        idleFor(10);
        assertEquals(b.getString(R.string.write_error), alertMessage().toString());

        // Cancelling the progress dialog stops the loading and closes the editor.
        b.progressDialog.setOnCancelListener(new SongEditCancelListener(b));
        b.progressDialog.show();
        b.progressDialog.cancel();
        idleFor(10);
        b.sourceFile = new File(music, "song.mp3");
        new SongImportTask(b, new SongEditProgressListener(b)).run();
        assertEquals(1, b.soundFile.numFrames);
        assertTrue(b.isFinishing());
    }
}
