/*
 * Shows a row of tabs with a matching banner page under each, built from a list of AppInfo items
 * held in the static AppUtils.appInfos. setupTabs fills two pagers in the same order: viewPager
 * holds empty fragments that only supply tab titles to the TabLayout, and lockedPager holds one
 * SliderFragment per item and cannot be swiped. The list comes from one of three places: the copy
 * already in memory, a fresh fetch through TabDataParser that reports back through onTabsLoaded,
 * or JSON saved in the "tab_json" preference when there is no network. A NetworkChangeReceiver is
 * registered in onResume and unregistered in onPause, and static accessors give outside code
 * access to selectedTab and both pagers.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.data.TabDataParser;
import app.listeners.TabPageChangeListener;
import app.listeners.TabSelectedListener;
import app.model.AppInfo;
import app.receiver.NetworkChangeReceiver;
import app.slider.SliderFragment;
import app.util.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_Activity extends AppCompatActivity implements TabDataParser.TabsLoadedListener {
    /**
     * Index of the current tab, shared by both pagers. onCreate resets it to 0 and setupTabs
     * applies it to each pager.
     */
    public int selectedTab;
    /**
     * Paging is turned off in onCreate, so this pager moves only through setCurrentItem, never by
     * a user swipe.
     */
    public CustomViewPager lockedPager;
    public TabPagerAdapter tabAdapter,customAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabDataParser tabParser;
    public NetworkChangeReceiver networkReceiver;

    public static int getSelectedTab(Tab_Activity activity) {
        return activity.selectedTab;
    }

    public static ViewPager getViewPager(Tab_Activity activity) {
        return activity.viewPager;
    }

    public static CustomViewPager getLockedPager(Tab_Activity activity) {
        return activity.lockedPager;
    }

    /**
     * Returns the value it stored, as an assignment expression would.
     */
    public static int setSelectedTab(Tab_Activity activity, int selectedTab) {
        activity.selectedTab = selectedTab;
        return selectedTab;
    }

    public void onCreate(Bundle savedInstanceState) {
        this.selectedTab = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_app);
        this.tabParser = new TabDataParser();
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.lockedPager = (CustomViewPager) findViewById(R.id.viewPager1);
        this.lockedPager.setPagingEnabled(false);
        this.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    public void onPause() {
        super.onPause();
        // Each onPause must follow a matching onResume, because unregisterReceiver throws for a
        // receiver that is not registered.
        unregisterReceiver(this.networkReceiver);
    }

    public void onResume() {
        super.onResume();
        // A new receiver is created on every resume, so each register/unregister pair uses its own
        // instance.
        this.networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public final void fetchTabs() {
        this.tabParser.fetch(this);
    }

    /**
     * With a network, any tabs already in memory are shown at once and a fetch starts. Its result
     * reaches onTabsLoaded, which rebuilds the tabs. Without a network, only the saved JSON is
     * used.
     */
    public void loadTabs() {
        if (AppUtils.isNetworkAvailable(this)) {
            if (AppUtils.appInfos.size() > 0) {
                setupTabs(AppUtils.appInfos);
            }
            fetchTabs();
            return;
        }
        loadTabsFromCache();
    }

    public final void loadTabsFromCache() {
        // The saved JSON is expected to be an object whose "status" is the string "true" and whose
        // "data" is an array. A missing key throws JSONException, which is printed and leaves the
        // tabs as they were. Any other status also does nothing.
        String savedTabs = AppUtils.getPreference(this, "tab_json");
        if (!TextUtils.isEmpty(savedTabs)) {
            try {
                JSONObject resObj = new JSONObject(savedTabs);
                if (resObj.getString("status") != null && resObj.getString("status").equals("true")) {
                    JSONArray tabArray = resObj.getJSONArray("data");
                    if (tabArray.length() != 0) {
                        AppUtils.appInfos = this.tabParser.parseTabs(tabArray);
                        setupTabs(AppUtils.appInfos);
                        return;
                    }
                    // An empty "data" array still calls setupTabs, and the pagers end up with zero
                    // pages.
                    AppUtils.appInfos = new ArrayList();
                    setupTabs(AppUtils.appInfos);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * New adapters are built on every call, so calling this again replaces all pages. Both
     * adapters get the same items in the same order, so page i of viewPager lines up with banner i
     * of lockedPager. For three items, each adapter has three pages.
     */
    public final void setupTabs(ArrayList<AppInfo> tabs) {
        this.tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        this.customAdapter = new TabPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabs.size(); i++) {
            // viewPager's pages carry the tab titles; the banners live in lockedPager.
            tabAdapter.addFragment(new Fragment(), tabs.get(i));
            customAdapter.addFragment(SliderFragment.newInstance(tabs.get(i).getIconUrl(), tabs.get(i).getCategory()), tabs.get(i));
        }
        this.viewPager.setAdapter(tabAdapter);
        this.viewPager.setOffscreenPageLimit(1);


        this.lockedPager.setAdapter(customAdapter);
        this.lockedPager.setOffscreenPageLimit(1);
        // Creates one tab per viewPager page, titled by TabPagerAdapter.getPageTitle.
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
        // Both pagers are moved to the same index, so tab and banner stay in step after a rebuild.
        this.viewPager.setCurrentItem(this.selectedTab);
        this.lockedPager.setCurrentItem(this.selectedTab);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i in
     * one matches index i in the other.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList();
        public final List<AppInfo> titles = new ArrayList();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, AppInfo title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label is the item's section title.
            return this.titles.get(position).getSectionTitle();
        }
    }

    @Override
    public void onTabsLoaded(ArrayList<AppInfo> apps) {
        // A null or empty result clears the shared list and closes the activity. Otherwise the
        // list is replaced and the tabs are rebuilt. The log line runs in both cases.
        if (apps == null || apps.size() <= 0) {
            AppUtils.appInfos = new ArrayList();
            finish();
        } else {
            AppUtils.appInfos = apps;
            setupTabs(AppUtils.appInfos);
        }
        Log.e("size", " " + AppUtils.appInfos.size());
    }
}
