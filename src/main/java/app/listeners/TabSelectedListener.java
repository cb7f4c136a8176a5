/*
 * When a tab is selected, records its position as Tab_Activity's selected tab and moves both the
 * view pager and the locked pager to that position. The tabs and both pagers therefore show the
 * same index. Unselect and reselect events do nothing.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Tab_Activity;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final Tab_Activity activity;

    public TabSelectedListener(Tab_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Tab_Activity.setSelectedTab(this.activity, tab.getPosition());
        Tab_Activity.getViewPager(this.activity).setCurrentItem(tab.getPosition());
        Tab_Activity.getLockedPager(this.activity).setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
