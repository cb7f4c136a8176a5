/*
 * Fetches and parses the gallery tabs. fetch builds the URL and starts a TabFetchTask, whose
 * doInBackground calls AppFetcher on a worker thread. onPostExecute, back on the UI thread, checks
 * the status, runs parseTabs, saves the raw JSON and calls the listener exactly once. parseTabs
 * walks the sections, then their groups, then their links, filling the model objects.
 */
package app.data;

import android.os.AsyncTask;

import app.model.AppGroup;
import app.model.AppInfo;
import app.model.AppLink;
import app.util.AppUtils;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.moreapps.AppFetcher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the gallery tabs from the service, caches the answer under "tab_json" and parses its
 * "data" array into AppInfo sections, each with its groups of links.
 */
public class TabDataParser {

    /**
     * Gets the parsed tabs, or null when the fetch failed or the service did not answer "true".
     */
    public interface TabsLoadedListener {
        void onTabsLoaded(ArrayList<AppInfo> apps);
    }

    /**
     * Fetches serviceUrl + tabLinkPath + "/" + appCode on a worker thread; the listener is called
     * on the UI thread.
     */
    public void fetch(TabsLoadedListener listener) {
        // An AsyncTask instance runs only once, so each call creates a new task.
        new TabFetchTask(this, listener).execute(AppUtils.serviceUrl + AppUtils.tabLinkPath + "/" + AppUtils.appCode);
    }

    /**
     * Missing string fields become "" through optString, and a missing or non-array "groups" or
     * "links" gives an empty list. Only a non-object element throws JSONException, which aborts
     * the whole parse.
     */
    public ArrayList<AppInfo> parseTabs(JSONArray tabArray) throws JSONException {
        ArrayList<AppInfo> tabs = new ArrayList<>();
        for (int i = 0; i < tabArray.length(); i++) {
            JSONObject section = tabArray.getJSONObject(i);
            AppInfo info = new AppInfo();
            info.setSectionId(section.optString("section_id"));
            info.setSectionTitle(section.optString("section_title"));
            info.setLinkUrl(section.optString("link_url"));
            info.setCategory(section.optString("category"));
            info.setName(section.optString("name"));
            info.setIconUrl(section.optString("icon_url"));
            ArrayList<AppGroup> groups = new ArrayList<>();
            JSONArray groupArray = section.optJSONArray("groups");
            for (int g = 0; groupArray != null && g < groupArray.length(); g++) {
                JSONObject groupObj = groupArray.getJSONObject(g);
                AppGroup group = new AppGroup();
                group.setGroupId(groupObj.optString("group_id"));
                group.setTitle(groupObj.optString("title"));
                group.setSubtitle(groupObj.optString("subtitle"));
                group.setImageUrl(groupObj.optString("image_url"));
                ArrayList<AppLink> links = new ArrayList<>();
                JSONArray linkArray = groupObj.optJSONArray("links");
                for (int l = 0; linkArray != null && l < linkArray.length(); l++) {
                    JSONObject linkObj = linkArray.getJSONObject(l);
                    AppLink link = new AppLink();
                    link.setTitle(linkObj.optString("title"));
                    link.setLinkUrl(linkObj.optString("link_url"));
                    link.setIconUrl(linkObj.optString("icon_url"));
                    links.add(link);
                }
                group.setLinks(links);
                groups.add(group);
            }
            info.setGroups(groups);
            tabs.add(info);
        }
        return tabs;
    }

    /**
     * Fetches the tabs off the UI thread and hands the parsed list to the listener.
     */
    public static class TabFetchTask extends AsyncTask<String, Void, JSONObject> {
        public final TabDataParser parser;
        /**
         * Held for the task's lifetime, so the listener is called even if its screen has gone away
         * in the meantime.
         */
        public final TabsLoadedListener listener;

        public TabFetchTask(TabDataParser parser, TabsLoadedListener listener) {
            this.parser = parser;
            this.listener = listener;
        }

        @Override
        public JSONObject doInBackground(String... urls) {
            // Only the first URL is used; a null result from AppFetcher is treated as a failed
            // fetch in onPostExecute.
            return new AppFetcher().fetch(urls[0]);
        }

        @Override
        public void onPostExecute(JSONObject json) {
            ArrayList<AppInfo> tabs = null;
            // A status other than the string "true", or no status at all, skips parsing and the
            // cache, so the listener gets null.
            if (json != null && "true".equals(json.optString("status"))) {
                try {
                    // If parsing throws, tabs stays null and the cache line is skipped, so a
                    // malformed answer never replaces the stored one.
                    tabs = this.parser.parseTabs(json.getJSONArray("data"));
                    // Kept for offline use; Tab_Activity.loadTabsFromCache reads it back.
                    AppUtils.savePreference(App_Application.getInstance(), "tab_json", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Called on every path, with null for any failure, so the listener must handle null.
            this.listener.onTabsLoaded(tabs);
        }
    }
}
