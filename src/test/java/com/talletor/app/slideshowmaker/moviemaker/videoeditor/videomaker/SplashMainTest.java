/*
 * Checks the launch flow and the home screen under Robolectric. Tests click a button and read the
 * next intent the shadow activity started, to learn which screen would open without running it.
 * The splash tests cover its layout when no ad loads and its start and privacy buttons. The main
 * screen tests cover its buttons, the store intent, the exit dialog on back, the cleanup done by
 * resetAppState, and the music used by the next project. The last test sends a ShareContent
 * subclass through a Parcel twice and checks its fields, both filled and empty.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Image_Selection_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Tab_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Web_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.creation.My_Creation_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.resource.SongResource;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.util.storage.AppDirs;

import app.model.MediaEntry;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash, the main screen and its exit dialog, and the share-model parcels (issue 2). */
@RunWith(RobolectricTestRunner.class)
public class SplashMainTest {

    /**
     * One idle of the main looper runs the posted ad callbacks, so the layouts show the state the
     * splash reaches with no ad.
     */
    private static Splash_page splash() {
        Splash_page splash = Robolectric.buildActivity(Splash_page.class).setup().get();
        // Lets the ad request end as it does with no ad.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static Main_Activity main() {
        return Robolectric.buildActivity(Main_Activity.class).setup().get();
    }

    /**
     * Returns null when the click started nothing. Each call takes the next queued intent, so
     * clicks checked one after another each see their own screen.
     */
    private static Class<?> clickAndGetStarted(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : classOf(next);
    }

    /**
     * Rethrowing as AssertionError lets callers fail the test without declaring a checked
     * exception.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void splashShowsStartAndPrivacyWithoutAnAd() {
        Splash_page splash = splash();
        // With no ad, the second layout is shown and the first stays hidden.
        assertEquals(View.VISIBLE, splash.secondLayout.getVisibility());
        assertEquals(View.GONE, splash.firstLayout.getVisibility());
        assertTrue(splash.startButton.isShown());
        assertTrue(splash.privacyButton.isShown());
    }

    @Test
    public void splashStartOpensMainScreen() {
        Splash_page splash = splash();
        assertEquals(Main_Activity.class, clickAndGetStarted(splash, R.id.start));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyOpensWebPageOnPolicyUrl() {
        Splash_page splash = splash();
        splash.findViewById(R.id.privacy).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Web_Activity.class, classOf(next));
        Web_Activity web = Robolectric.buildActivity(Web_Activity.class, next).setup().get();
        // The web view loaded exactly the URL held in the privacy_policy_url string.
        assertEquals(splash.getString(R.string.privacy_policy_url), shadowOf(web.webView).getLastLoadedUrl());
        // A link that no app on the device opens leaves the page as it is.
        shadowOf(web.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "mailto:me@example.com"));
    }

    @Test
    public void mainButtonsOpenTheirScreens() {
        Main_Activity main = main();
        assertEquals(Image_Selection_Activity.class, clickAndGetStarted(main, R.id.start));
        assertEquals(My_Creation_Activity.class, clickAndGetStarted(main, R.id.creation));
        assertEquals(More_App_Activity.class, clickAndGetStarted(main, R.id.more));
        assertEquals(Tab_Activity.class, clickAndGetStarted(main, R.id.img_more));
    }

    @Test
    public void rateAsksStoreForThisApp() {
        Main_Activity main = main();
        main.findViewById(R.id.rate).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is a view action on a market URI built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), store.getData());
    }

    @Test
    public void backShowsExitDialogWhoseButtonClosesTheApp() {
        Main_Activity main = main();
        // Back leaves the activity open behind the dialog, and only the dialog's exit button
        // finishes it.
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());
        main.exitDialog.findViewById(R.id.btnexit).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void resetAppStateClearsTempFoldersAndOldOutput() throws Exception {
        Main_Activity main = main();
        // Each of the three temp folders gets one file, so an emptied folder can be told apart
        // from a deleted one.
        File[] temps = {new File(AppDirs.dir, ".StickerTemp"), new File(AppDirs.dir, ".ImageCreator"), new File(AppDirs.dir, ".TextTemp")};
        for (File temp : temps) {
            temp.mkdirs();
            assertTrue(new File(temp, "a.png").createNewFile());
        }
        File kept = new File(AppDirs.dir, "kept.mp4");
        // Two output names that reset removes and one other file, which must survive.
        File[] outputs = {new File(AppDirs.dir, "test1.mp4"), new File(AppDirs.dir, "giffile.gif"), kept};
        for (File output : outputs) {
            assertTrue(output.createNewFile());
        }
        // App state is set away from its defaults first, so the reset has something to change.
        main.app.selectedSong = null;
        main.app.isProcessing = true;

        main.resetAppState();

        // The folders remain but are empty. Only the two named outputs are deleted. The song goes
        // back to Shine and the processing flag is cleared.
        for (File temp : temps) {
            assertTrue(temp.isDirectory());
            assertEquals(0, temp.list().length);
        }
        assertFalse(outputs[0].exists());
        assertFalse(outputs[1].exists());
        assertTrue(kept.exists());
        assertEquals(SongResource.Shine, main.app.selectedSong);
        assertFalse(main.app.isProcessing);
    }

    @Test
    public void theNextProjectAfterChosenMusicPlaysTheDefaultSong() throws Exception {
        App_Application app = PreviewTest.twoPhotos();
        MediaEntry chosen = new MediaEntry();
        chosen.name = "Evening";
        chosen.path = new File(AppDirs.dir, "evening.mp3").getAbsolutePath();
        app.setMusic(chosen);
        // The static flag marks the earlier project as one whose music was chosen.
        App_Application.musicSelected = true;
        main();
        Robolectric.buildActivity(Video_Preview_Activity.class).setup();
        // Each poll runs the main looper's current tasks without advancing the clock, until the
        // music entry is named "temp".
        PreviewTest.waitFor(() -> {
            PreviewTest.idle(Duration.ZERO);
            return "temp".equals(app.getMusicData().name);
        });
        assertEquals(new File(AppDirs.tempDir, "temp.mp3").getAbsolutePath(), app.getMusicData().path);
    }

    /** A concrete share model over the first-commit base class. */
    static final class Link extends ShareContent<Link, Object> {
        Link(Parcel in) {
            super(in);
        }
    }

    /**
     * Rewinds to position 0 after writing, so the constructor reads the parcel from the start.
     */
    private static Parcel roundTrip(Link link) {
        Parcel parcel = Parcel.obtain();
        link.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void shareModelsWriteAndReadBackThroughParcel() {
        ShareHashtag hashtag = new ShareHashtag.Builder().setHashtag("#slideshow").build();
        // Fields are written in the order the constructor reads them: content URL, people IDs,
        // place ID, page ID, ref and hashtag.
        Parcel first = Parcel.obtain();
        first.writeParcelable(Uri.parse("https://example.com/v"), 0);
        first.writeStringList(Arrays.asList("p1", "p2"));
        first.writeString("place");
        first.writeString("page");
        first.writeString("ref");
        first.writeParcelable(hashtag, 0);
        first.setDataPosition(0);

        // The model is built from the hand-written parcel, written out, and read back, so both the
        // reader and the writer are checked.
        Link back = new Link(roundTrip(new Link(first)));
        assertEquals(Uri.parse("https://example.com/v"), back.getContentUrl());
        assertEquals(Arrays.asList("p1", "p2"), back.peopleIds);
        assertEquals("ref", back.ref);
        assertEquals("#slideshow", back.getShareHashtag().getHashtag());

        // No hashtag and no people: the builder keeps its empty state, the list comes back null.
        Parcel empty = Parcel.obtain();
        // Every field is null, including the hashtag parcelable and the string list.
        empty.writeParcelable(null, 0);
        empty.writeStringList(null);
        empty.writeString(null);
        empty.writeString(null);
        empty.writeString(null);
        empty.writeParcelable(null, 0);
        empty.setDataPosition(0);
        Link bare = new Link(roundTrip(new Link(empty)));
        assertNull(bare.peopleIds);
        assertNull(bare.getShareHashtag().getHashtag());
    }
}
