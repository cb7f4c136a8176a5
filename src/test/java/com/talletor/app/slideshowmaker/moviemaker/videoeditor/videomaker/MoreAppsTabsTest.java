/*
 * Drives the more-apps grid, the tab gallery and the update dialog under Robolectric against a
 * LocalJsonServer that serves files written into a temporary folder. setUp points AppHelper,
 * AppUtils and UpdateChecker at the server's URLs, clears their static caches and writes an icon
 * and the JSON bodies, so every test starts from the same served data. tearDown stops the server
 * and resets the remembered version. Results arrive from background threads, so waitFor alternates
 * real sleeps with advancing the paused main looper. Offline cases clear the active network info
 * and, where a fetch must fail outright, also stop the server.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ads.UpdateChecker;
import app.util.AppUtils;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Tab_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.LocalJsonServer;

/** More apps, the tab gallery and the update dialog, against the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTabsTest {
    /**
     * Its root is handed to the server and is also where write puts files, so a body written at
     * path p is what a request for server.url("/p") gets.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalJsonServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new LocalJsonServer(folder.getRoot());
        // These URLs are static fields, so they outlive a test; setting them in every setUp keeps
        // one test's server from leaking into the next.
        AppHelper.appListUrl = server.url("/more_apps.json");
        AppUtils.serviceUrl = server.url("/service");
        UpdateChecker.storePageUrl = server.url("/store.html?id=");
        // Both lists are static; emptying them means a grid or tab bar can only fill from this
        // test's fetch or from the preference cache.
        AppUtils.appInfos = new ArrayList<>();
        More_App_Activity.cachedApps.clear();
        // An 8x8 PNG is enough to decode, so tests can wait for an ImageView's drawable to become
        // non-null once the icon has downloaded.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF00FF00);
        try (FileOutputStream out = new FileOutputStream(folder.newFile("icon.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        write("more_apps.json", "{\"data\":[" + app("Frames", "http://apps.test/frames") + ","
                + app("Collage", "http://apps.test/collage") + "," + app("Cutter", "http://apps.test/cutter") + ","
                + app("Music", "http://apps.test/music") + "]}");
        // The tab screen's request lands on this file; failedTabFetchClosesGallery redirects
        // serviceUrl so nothing is found.
        write("service/app_link/photo_tool_apps_tabs/503", TABS);
    }

    @After
    public void tearDown() {
        server.stop();
        // latestVersion is static, so clearing it keeps the update test's first assertion from
        // reading a value left by an earlier test.
        UpdateChecker.latestVersion = null;
    }

    /**
     * Two sections, only the first with groups; write swaps ICON for the served icon URL, but
     * tabsOfflineComeFromCache stores this text as is, so there the icon URL stays ICON.
     */
    private static final String TABS = "{\"status\":\"true\",\"data\":["
            + "{\"section_id\":\"1\",\"section_title\":\"Photo\",\"category\":\"http://apps.test/photo\",\"icon_url\":\"ICON\","
            + "\"groups\":[{\"title\":\"Top\",\"links\":[{\"title\":\"Frames\",\"link_url\":\"http://apps.test/frames\"}]}]},"
            + "{\"section_id\":\"2\",\"section_title\":\"Video\",\"category\":\"http://apps.test/video\",\"icon_url\":\"ICON\"}]}";

    private String app(String name, String link) {
        return "{\"app_name\":\"" + name + "\",\"app_link\":\"" + link + "\",\"app_icon\":\"" + server.url("/icon.png") + "\"}";
    }

    private void write(String path, String json) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        // Parent directories are created first because the service path is nested several levels
        // deep.
        Files.write(file.toPath(), json.replace("ICON", server.url("/icon.png")).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Up to 500 rounds of 10 ms real sleep plus 20 ms of looper time, about 5 s of wall time,
     * before the final assertTrue reports the timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private void goOffline() {
        // With no active network info the app's connectivity check reads as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static GridView loadedGrid(More_App_Activity activity) throws InterruptedException {
        GridView grid = activity.findViewById(R.id.grid);
        // The adapter is only set once the list has loaded, and by then the progress bar must
        // already be hidden.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
        return grid;
    }

    private static String name(GridView grid, int position) {
        // Builds a fresh row through getView instead of reading a laid-out child, so any position
        // can be read whether or not it is on screen.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.app_name)).getText().toString();
    }

    @Test
    public void moreAppsOnlineShowsFetchedListCachesItOpensLinkAndBackFinishes() throws Exception {
        More_App_Activity activity = Robolectric.buildActivity(More_App_Activity.class).setup().get();
        GridView grid = loadedGrid(activity);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("Collage", name(grid, 1));
        // The fetched list must also be stored in preferences under cacheKey, which the offline
        // test depends on.
        assertEquals("Collage", More_App_Activity.readAppListFromPrefs(activity, More_App_Activity.cacheKey).get(1).getTitle());
        // getChildAt(0) works because setup laid out the grid; the icon fills in asynchronously.
        ImageView icon = grid.getChildAt(0).findViewById(R.id.status);
        waitFor(() -> icon.getDrawable() != null);

        // The click listener is set in getView, so a freshly built row opens its app_link.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals("http://apps.test/collage", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        // Finishing may follow posted work, hence waiting instead of asserting at once.
        waitFor(activity::isFinishing);
    }

    @Test
    public void moreAppsOfflineShowsAllRowsOfCachedListAndTapToasts() throws Exception {
        // The first, online launch fills the preference cache; going offline, stopping the server
        // and clearing the in-memory list leave that cache as the second launch's only source.
        loadedGrid(Robolectric.buildActivity(More_App_Activity.class).setup().get());
        goOffline();
        server.stop();
        More_App_Activity.cachedApps.clear();

        More_App_Activity activity = Robolectric.buildActivity(More_App_Activity.class).setup().get();
        GridView grid = loadedGrid(activity);
        // All four rows are laid out as children, not only the first screenful.
        assertEquals(4, grid.getChildCount());
        assertEquals("Frames", name(grid, 0));
        grid.getAdapter().getView(0, null, grid).performClick();
        // Offline, a tap starts nothing and shows a toast instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
    }

    private Tab_Activity launchTabs() {
        // A sticky connectivity broadcast is kept by the system, so a receiver registered for that
        // action during setup receives it at once.
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return Robolectric.buildActivity(Tab_Activity.class).setup().get();
    }

    @Test
    public void tabsFromServiceAreCachedAndLockedPagerFollowsWithBanners() throws Exception {
        Tab_Activity activity = launchTabs();
        // One tab per section in the served data.
        waitFor(() -> activity.tabLayout.getTabCount() == 2);
        assertEquals("Video", activity.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Frames", AppUtils.appInfos.get(0).groups.get(0).links.get(0).title);
        // The raw response is saved under tab_json for later offline launches.
        assertTrue(AppUtils.getPreference(activity, "tab_json").contains("\"Video\""));

        activity.tabLayout.getTabAt(1).select();
        // Selecting a tab moves the locked pager to the same index.
        assertEquals(1, activity.lockedPager.getCurrentItem());
        Fragment banner = ((FragmentPagerAdapter) activity.lockedPager.getAdapter()).getItem(1);
        ImageView image = banner.getView().findViewById(R.id.ivGalleryImage);
        // The banner loads the section's icon_url; a click opens the section's category URL.
        waitFor(() -> image.getDrawable() != null);
        image.performClick();
        assertEquals("http://apps.test/video", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.viewPager.setCurrentItem(0);
        // Paging the view pager moves the locked pager back as well, so the two stay in step both
        // ways.
        assertEquals(0, activity.lockedPager.getCurrentItem());
    }

    @Test
    public void tabsOfflineComeFromCache() throws Exception {
        AppUtils.savePreference(context, "tab_json", TABS);
        goOffline();
        Tab_Activity activity = launchTabs();
        waitFor(() -> activity.tabLayout.getTabCount() == 2);
        assertEquals("Photo", activity.tabLayout.getTabAt(0).getText().toString());
    }

    @Test
    public void failedTabFetchClosesGallery() throws Exception {
        AppUtils.serviceUrl = server.url("/missing");
        Tab_Activity activity = launchTabs();
        // A failed fetch with nothing usable closes the gallery.
        waitFor(activity::isFinishing);
    }

    @Test
    public void updateDialogShowsOnlyForAnotherVersionOnTheStorePageAndItsButtonsWork() throws Exception {
        // AsyncTasks then run inline on the calling thread, so the store page check finishes
        // during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The page is parsed for the value after the Current Version label; with this value no
        // dialog is shown, with 2.0 it is, so only a version other than the app's own prompts.
        write("store.html", "<div><div>Current Version</div><div>1.0</div></div>");
        Robolectric.buildActivity(Main_Activity.class).setup();
        assertEquals("1.0", UpdateChecker.latestVersion);
        assertNull(ShadowDialog.getLatestDialog());

        write("store.html", "<div><div>Current Version</div><div>2.0</div></div>");
        Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.update).performClick();
        // The update button opens the store entry for this package through the market scheme.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.cancel).performClick();
        // Cancel dismisses without starting anything.
        assertFalse(dialog.isShowing());
    }
}
