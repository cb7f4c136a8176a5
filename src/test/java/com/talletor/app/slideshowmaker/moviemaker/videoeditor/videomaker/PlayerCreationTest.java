/*
 * Exercises the video player, its share buttons and the creations list through the real
 * activities, using files written to the app's video folder on external storage. video writes
 * zero-filled files of a chosen size and modification time, and player opens the player with a
 * file path in EXTRA_TEXT. Playback events are fed by calling the listeners that ShadowVideoView
 * captured, with a MediaPlayer prepared from registered media info. Flows behind an interstitial
 * continue on a Timer thread, so afterTimer sleeps in real time before idling the main looper.
 * Seek gestures are a down and an up event at a fraction of the bar's width.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Play_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.creation.My_Creation_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.MyVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Calendar;

/** The player, its share buttons and My creations, through the real activities. */
@RunWith(RobolectricTestRunner.class)
public class PlayerCreationTest {
    /**
     * Same folder the creations screen scans, so files written here are what it lists.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), AppHelper.videoFolder);

    /**
     * Size and time both matter: the list drops files of 512 and 1024 bytes but keeps 2048, and
     * sorts and groups by last-modified time.
     */
    private File video(String name, int size, long modified) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(modified);
        return file;
    }

    private static Video_Play_Activity player(File file) {
        // The player takes the file path from EXTRA_TEXT.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video_Play_Activity.class)
                .putExtra(Intent.EXTRA_TEXT, file.getPath());
        return Robolectric.buildActivity(Video_Play_Activity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the Timer thread of an interstitial flow run, then the main looper. */
    private static void afterTimer() throws InterruptedException {
        // The sleep is on the test thread, giving the Timer thread real time to post its work,
        // which idle then runs on the main looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(View bar, float fraction) {
        long t = SystemClock.uptimeMillis();
        // No move events are sent, so the seek bar takes its position from where the down and up
        // land; with padding the result is only near fraction × max.
        float x = bar.getWidth() * fraction;
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void playsTheGivenFileLabelsFollowAndDragSeeks() throws Exception {
        File file = video("play.mp4", 4096, System.currentTimeMillis());
        Video_Play_Activity activity = player(file);
        MyVideoView videoView = activity.findViewById(R.id.videoView);
        ShadowVideoView shadowView = shadowOf(videoView);
        assertEquals(file.getPath(), shadowView.getVideoPath());

        // 65000 ms is registered for this path so the real MediaPlayer can prepare it; the view
        // gets the same duration so both report 65000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(65000, 0));
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(file.getPath());
        mediaPlayer.prepare();
        shadowView.setDuration(65000);
        // Calling the captured listener is what triggers the activity's prepared handling: seek
        // bar max and the duration label.
        shadowView.getOnPreparedListener().onPrepared(mediaPlayer);
        SeekBar seekBar = activity.findViewById(R.id.sbVideo);
        assertEquals(65000, seekBar.getMax());
        // 65000 ms is 1 min 5 s, shown as 01:05.
        assertEquals("01:05", text(activity, R.id.tvDuration));

        View playPause = activity.findViewById(R.id.ivPlayPause);
        playPause.performClick();
        assertTrue(videoView.isPlaying());
        // 700 ms of looper time lets the delayed hiding of the play/pause control run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.INVISIBLE, playPause.getVisibility());

        drag(seekBar, 0.5f);
        int target = seekBar.getProgress();
        // Half of 65000 is 32500; the wide range absorbs the bar's padding.
        assertTrue(target > 20000 && target < 45000);
        assertEquals(target, videoView.getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // The label is mm:ss of the seek target, e.g. 32500 ms gives 0 min and 32 s, 00:32.
        assertEquals(String.format("%02d:%02d", target / 60000, target / 1000 % 60), text(activity, R.id.tvDuration1));
        assertEquals(target, seekBar.getProgress());

        activity.findViewById(R.id.list_item_video_clicker).performClick();
        // The clicker over the video pauses it, and the control reappears after the same delay.
        assertFalse(videoView.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.VISIBLE, playPause.getVisibility());

        videoView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.INVISIBLE, playPause.getVisibility());
        // On completion both labels show the full duration and the control is shown again.
        shadowView.getOnCompletionListener().onCompletion(mediaPlayer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("01:05", text(activity, R.id.tvDuration1));
        assertEquals("01:05", text(activity, R.id.tvDuration));
        assertEquals(View.VISIBLE, playPause.getVisibility());
    }

    @Test
    public void sharesThroughFileProviderAndGoesHome() throws Exception {
        File file = video("share.mp4", 2048, System.currentTimeMillis());
        Video_Play_Activity activity = player(file);
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing the package makes the installed-app check succeed, so its button sends
        // instead of toasting.
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);

        activity.findViewById(R.id.imgWhatsApp).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The read-grant flag lets the receiving app open the content URI.
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI comes from the app's FileProvider; reading it back yields the file's 2048 bytes,
        // so it points at the real file.
        assertEquals(activity.getPackageName() + ".fileprovider", uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertEquals(2048, in.readAllBytes().length);
        }

        activity.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("video/*", sent.getType());
        assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.imgFacebook).performClick();
        // A target that is not installed only toasts.
        assertEquals("Facebook is not installed...", ShadowToast.getTextOfLatestToast());
        // Once the file is gone, sharing refuses with a toast even though the target is installed.
        file.delete();
        activity.findViewById(R.id.imgWhatsApp).performClick();
        assertEquals("Please Download Video first...", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.imgHome).performClick();
        // Home goes through the timer flow, then starts Main_Activity and finishes.
        afterTimer();
        assertEquals(Main_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsBigMp4sGroupedByDayAndOpensOne() throws Exception {
        Calendar day = Calendar.getInstance();
        // Anchoring at noon today keeps noon minus one hour on the same day and noon minus 24
        // hours on the previous day, whatever the clock says.
        day.set(Calendar.HOUR_OF_DAY, 12);
        long noon = day.getTimeInMillis();
        File older = video("older.mp4", 2048, noon - 3600000L);
        video("newest.mp4", 2048, noon);
        video("yesterday.mp4", 2048, noon - 86400000L);
        // The 512-byte file is too small and the .txt file is not an mp4, so both are left out:
        // three rows remain.
        video("tiny.mp4", 512, noon);
        video("notes.txt", 2048, noon);

        My_Creation_Activity activity = Robolectric.buildActivity(My_Creation_Activity.class).setup().get();
        // Idling lets the list's posted loading and layout finish before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_vertical_timeline);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_msg).getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        String[] names = new String[3];
        String[] dates = new String[3];
        for (int i = 0; i < 3; i++) {
            // findViewHolderForAdapterPosition needs the rows laid out; all three fit.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            names[i] = ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
            TextView date = row.findViewById(R.id.txt_date);
            dates[i] = date.getVisibility() == View.VISIBLE ? date.getText().toString() : null;
        }
        // Newest first, across days.
        assertEquals("newest.mp4 older.mp4 yesterday.mp4", String.join(" ", names));
        // A date shows only on the first row of each day: rows 0 and 2 head today and yesterday,
        // row 1 shares row 0's day.
        assertTrue(dates[0] != null && dates[1] == null && dates[2] != null);
        assertNotEquals(dates[0], dates[2]);

        // Row 1 is older.mp4; its click goes through the timer flow and opens the player with that
        // path.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        afterTimer();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Video_Play_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(older.getPath(), open.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.img_back).performClick();
        afterTimer();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheMessageWhenNoVideoQualifies() throws Exception {
        // 1024 bytes is still below the size the list accepts, so nothing qualifies.
        video("tiny.mp4", 1024, System.currentTimeMillis());
        My_Creation_Activity activity = Robolectric.buildActivity(My_Creation_Activity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_msg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_vertical_timeline).getVisibility());
    }
}
