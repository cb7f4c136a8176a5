/*
 * When a page is selected in the pager this listens to, stores that index as Tab_Activity's
 * selected tab and moves the locked pager to the same page, so the two stay in step. Scroll and
 * scroll-state events are ignored.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Tab_Activity;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Tab_Activity activity;

    public TabPageChangeListener(Tab_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        Tab_Activity.setSelectedTab(this.activity, i);
        Tab_Activity.getLockedPager(this.activity).setCurrentItem(Tab_Activity.getSelectedTab(this.activity));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
    }
}
