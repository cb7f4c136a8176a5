/*
 * Shows a grid of promoted apps. loadApps reuses the static cachedApps list when it is filled.
 * When that list is empty and the device is online, AppListLoader fetches JSON from
 * AppHelper.appListUrl off the UI thread, parses it into PromoItem objects, saves the list to
 * default SharedPreferences as Gson JSON under cacheKey and fills the grid. Offline with an empty
 * cache, the list saved by an earlier fetch is read back instead. Pressing back shows an
 * interstitial and starts a timer task.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.moreapps.AppFetcher;
import app.adapter2.AppListAdapter;
import app.adapter2.PromoItem;
import com.ru.admaster.AdBannerLoader;

import com.facebook.ads.NativeAdLayout;
import com.ru.admaster.FB_Google_Intertitial;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class More_App_Activity extends FragmentActivity
{
    /**
     * Preferences key that AppListLoader writes and the offline path reads; static so
     * readAppListFromPrefs can use it without an instance.
     */
    public static String cacheKey = "applistmainappexit1";
    /**
     * Static, so it outlives this activity within the process; once filled, later visits show it
     * without a network fetch. AppListLoader clears it before each fetch.
     */
    public static ArrayList<PromoItem> cachedApps = new ArrayList();
    public String appListKey = "applistmainapp";
    public String appListKeyAlt = "applistmainapp1";
    public ArrayList<PromoItem> appList = new ArrayList();
    public List<ArrayList<PromoItem>> appPages;
    public AppListAdapter appListadapter;
    /**
     * Set true when a fetch returns a JSON object, false when loading starts offline.
     */
    public boolean appsLoaded = false;
    public String csImageFileName = "SampleCropImage.jpeg";
    /**
     * JSON keys: dataKey names the array of apps, and each entry must carry nameKey, linkKey and
     * iconKey as strings.
     */
    public String dataKey = "data";
    public ArrayList<PromoItem> extraAppList = new ArrayList();
    public int failedCount = 0;
    public GridView grid;
    public String iconKey = "app_icon";
    public ProgressDialog pd;
    public ProgressBar progressBar;
    public String linkKey = "app_link";
    public boolean loadRequested = false;
    public int loadedCount = 0;
    public String nameKey = "app_name";
    public int pendingCount = 0;
    public int reqCode = 1001;

    // Makes the grid tall enough to show all of its rows at once
    public void fitGridHeight(GridView grid, int numCols) {
        // Height comes from the first item only, plus 5 pixels, times the row count rounded up.
        // For a 100-pixel item with 7 apps in 3 columns that is 105 times 3 rows, 315 pixels. With
        // at most numCols items a single row is used. The adapter needs at least one item, since
        // position 0 is built.
        int h = 0;
        ListAdapter adapter = grid.getAdapter();
        if (adapter != null) {
            int cnt = adapter.getCount();
            View listItem = adapter.getView(0, null, grid);
            // A zero measure spec is UNSPECIFIED with size 0, so the item reports its natural
            // size.
            listItem.measure(0, 0);
            h = listItem.getMeasuredHeight() + 5;
            if (cnt > numCols) {
                h *= cnt % numCols != 0 ? cnt / numCols + 1 : cnt / numCols;
            }
            android.view.ViewGroup.LayoutParams par = grid.getLayoutParams();
            par.height = h;
            grid.setLayoutParams(par);
            System.out.println("DD Height-" + h);
        }
    }

    public ArrayList<PromoItem> loadAppList(Context context, String key) {
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing key yields null instead of a list.
        return gson.fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString(key, null), new AppListTypeToken(this).getType());
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dem);
        this.grid = (GridView) findViewById(R.id.grid);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        loadApps();
        AdBannerLoader.load(this, (FrameLayout) findViewById(R.id.frame), (NativeAdLayout) findViewById(R.id.nativeAd));
        this.pd = new ProgressDialog(this);
        // The spinner is shown only when a network fetch can start.
        if (AppHelper.isOnline(this)) {
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public void onDestroy()
    {
        super.onDestroy();
    }

    public void onResume()
    {
        super.onResume();
    }

    public void onBackPressed()
    {
        FB_Google_Intertitial.showAd(this);
        Timer timer = new Timer();
        // ExitAdTask runs at once and then every 5 milliseconds; the timer is passed to it along
        // with the activity.
        timer.scheduleAtFixedRate(new ExitAdTask(this, timer), 0L, 5L);

    }

    /**
     * Replaces the stored value for key with the whole list as JSON; commit writes synchronously
     * on the calling thread.
     */
    public void saveAppList(Context context, ArrayList<PromoItem> list, String key)
    {
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefsEditor.putString(key, new Gson().toJson(list));
        prefsEditor.commit();
    }

    /**
     * Static twin of loadAppList, using its own type token class; returns null when key has never
     * been saved.
     */
    public static ArrayList<PromoItem> readAppListFromPrefs(Context context, String key)
    {
        Gson gson = new Gson();
        return gson.fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString(key, null), new SavedAppListTypeToken().getType());
    }

    /**
     * Builds the grid from the in-memory cachedApps; showSavedApps does the same from preferences.
     * Both hide the spinner and size the grid for 3 columns.
     */
    public void showAppList(Context context)
    {
        this.appListadapter = new AppListAdapter(this, cachedApps);
        this.grid.setAdapter(this.appListadapter);
        this.progressBar.setVisibility(View.GONE);
        fitGridHeight(this.grid, 3);
    }

    public void showSavedApps(Context context)
    {
        this.appListadapter = new AppListAdapter(this, readAppListFromPrefs(this, cacheKey));
        this.grid.setAdapter(this.appListadapter);
        this.progressBar.setVisibility(View.GONE);
        fitGridHeight(this.grid, 3);
    }

    public final void loadApps()
    {
        this.loadRequested = true;
        if (cachedApps.size() == 0)
        {
            if (AppHelper.isOnline(this)){
                // Each call starts a new AsyncTask; its result arrives in onPostExecute on the UI
                // thread.
                new AppListLoader(AppHelper.appListUrl, this).execute();
            } else {
                this.appsLoaded = false;
                // The check reads cacheKey, the key AppListLoader writes and showSavedApps shows.
                if (loadAppList(this, cacheKey) != null)
                {
                    try
                    {
                        showSavedApps(this);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
        else
        {
            showAppList(this);
        }
    }

    /**
     * Non-static inner class, so it writes the outer activity's lists and grid directly.
     */
    private class AppListLoader extends AsyncTask<String, String, JSONObject>
    {
        public JSONArray apps = new JSONArray();
        public Context context;
        public String url;

        public AppListLoader(String url, Context context)
        {
            this.url = url;
            this.context = context;
        }

        /**
         * Runs on a background thread; a null result from AppFetcher is treated as a failed fetch
         * in onPostExecute.
         */
        public JSONObject doInBackground(String... args)
        {
            return new AppFetcher().fetch(this.url);
        }

        /**
         * Runs on the UI thread before the fetch. It clears the static cachedApps, so the fetch
         * starts from an empty cache.
         */
        public void onPreExecute()
        {
            super.onPreExecute();
            More_App_Activity.cachedApps.clear();
            More_App_Activity.this.appList.clear();
            More_App_Activity.this.extraAppList.clear();
            More_App_Activity.this.appPages = new ArrayList();
        }

        public void onPostExecute(JSONObject json)
        {
            int i;
            if (json != null)
            {
                More_App_Activity.this.appsLoaded = true;
                try
                {
                    this.apps = json.getJSONArray(More_App_Activity.this.dataKey);
                    // A missing or non-string key in any entry throws JSONException and stops the
                    // loop. The entries added before it stay in cachedApps and in preferences, and
                    // showAppList is not reached.
                    for (i = 0; i < this.apps.length(); i++)
                    {
                        PromoItem item = new PromoItem();
                        JSONObject appJson = this.apps.getJSONObject(i);
                        String name = appJson.getString(More_App_Activity.this.nameKey);
                        String link = appJson.getString(More_App_Activity.this.linkKey);
                        String image = appJson.getString(More_App_Activity.this.iconKey);
                        item.setTitle(name);
                        item.setLinkUrl(link);
                        item.setImageUrl(image);
                        cachedApps.add(item);
                        // The list is saved after each added entry, so preferences hold every
                        // entry parsed so far.
                        saveAppList(this.context, cachedApps, cacheKey);
                    }
                    showAppList(this.context);
                    return;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
