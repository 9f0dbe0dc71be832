package com.flyco.tablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.belrovio.R;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabLayoutsTest {

    private FragmentActivity activity;
    private ViewPager pager;
    private final List<String> events = new ArrayList<>();
    /**
     * What beforeTabSelect answers. While false, a tab change is refused.
     */
    private boolean gateOpen = true;

    /** Records what a screen's listener is told, and answers the gate as set. */
    private final OnTabSelectListener listener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            events.add("select " + position);
        }

        @Override
        public void onTabReselect(int position) {
            events.add("reselect " + position);
        }

        @Override
        public boolean beforeTabSelect(int position) {
            events.add("gate " + position);
            return gateOpen;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        pager = new ViewPager(activity);
        // Fragment pages are put into the pager's container by its id, so the pager needs one
        // before it gets fragment pages.
        pager.setId(View.generateViewId());
    }

    /** A SlidingTabLayout over three fragment pages, as OverNightActivity and FAQActivity bind it. */
    private SlidingTabLayout slidingTabs() {
        SlidingTabLayout tabs = new SlidingTabLayout(activity);
        show(tabs);
        ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(new Fragment(), new Fragment(), new Fragment()));
        tabs.setViewPager(pager, new String[]{"a", "b", "c"}, activity, fragments);
        // The listener is set after binding, so events hold only what later actions cause.
        tabs.setOnTabSelectListener(listener);
        return tabs;
    }

    /**
     * Tabs 120 px high over a 600 px pager, both full width. Idling lets layout and fragment work
     * run before a test acts.
     */
    private void show(View tabs) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tabs, new LinearLayout.LayoutParams(-1, 120));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 600));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click so that work the tab posts, such as the pager switch, is done before
     * the asserts.
     */
    private void click(ViewGroup container, int tab) {
        container.getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The title colour shows which tab the layout marks as selected.
     */
    private int titleColor(SlidingTabLayout tabs, int tab) {
        return ((TextView) tabs.mTabsContainer.getChildAt(tab).findViewById(R.id.tv_tab_title)).getCurrentTextColor();
    }

    @Test
    public void slidingTabClickAsksTheGateThenSwitchesThePagerAndReportsIt() {
        SlidingTabLayout tabs = slidingTabs();
        click(tabs.mTabsContainer, 2);
        // A different tab asks the gate first, then reports the selection. Pager, current tab and
        // title colours all follow.
        assertEquals(Arrays.asList("gate 2", "select 2"), events);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getCurrentTab());
        assertEquals(tabs.getTextSelectColor(), titleColor(tabs, 2));
        assertEquals(tabs.getTextUnselectColor(), titleColor(tabs, 0));
    }

    @Test
    public void slidingTabClickOnTheCurrentTabIsAReselect() {
        SlidingTabLayout tabs = slidingTabs();
        // Clicking the current tab is only a reselect: the gate is not asked and the page stays.
        click(tabs.mTabsContainer, 0);
        assertEquals(Arrays.asList("reselect 0"), events);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void slidingTabClosedGateKeepsThePage() {
        SlidingTabLayout tabs = slidingTabs();
        gateOpen = false;
        // With the gate closed only the question is recorded. The page and the selected colour
        // stay on tab 0.
        click(tabs.mTabsContainer, 1);
        assertEquals(Arrays.asList("gate 1"), events);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(tabs.getTextSelectColor(), titleColor(tabs, 0));
    }

    @Test
    public void swipingThePagerMovesTheSelectedTab() {
        SlidingTabLayout tabs = slidingTabs();
        // A page change from the pager moves the selected colour but tells the listener nothing.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tabs.getTextSelectColor(), titleColor(tabs, 1));
        assertEquals(tabs.getTextUnselectColor(), titleColor(tabs, 0));
        assertTrue(events.isEmpty());
    }

    /**
     * HomeActivity's way: the CommonTabLayout has no pager, its listener moves it; the gate can
     * refuse a tab, and setCurrentTab reports the new tab so that the page follows.
     */
    @Test
    public void commonTabsReportSelectionToTheListenerBehindTheGate() {
        CommonTabLayout tabs = new CommonTabLayout(activity);
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        entities.add(new TabEntity("home", android.R.drawable.star_on, android.R.drawable.star_off));
        entities.add(new TabEntity("mine", android.R.drawable.star_on, android.R.drawable.star_off));
        tabs.setTabData(entities);
        tabs.setOnTabSelectListener(listener);

        // Refused click: gate only. Open click: gate, then select. Same tab again: reselect
        // without the gate. setCurrentTab(0): select with no gate.
        gateOpen = false;
        click(tabs, 1);
        gateOpen = true;
        click(tabs, 1);
        click(tabs, 1);
        tabs.setCurrentTab(0);
        assertEquals(Arrays.asList("gate 1", "gate 1", "select 1", "reselect 1", "select 0"), events);
        // The selected tab shows the first icon its entity was given, and the unselected tab the
        // second.
        assertEquals(shadowOf(tabs.getIconView(0).getDrawable()).getCreatedFromResId(), android.R.drawable.star_on);
        assertEquals(shadowOf(tabs.getIconView(1).getDrawable()).getCreatedFromResId(), android.R.drawable.star_off);
    }

    @Test
    public void segmentTabsGiveEachTitleATab() {
        SegmentTabLayout tabs = new SegmentTabLayout(activity);
        tabs.setTabData(new String[]{"one", "two"});
        tabs.setOnTabSelectListener(listener);
        click(tabs, 1);
        // The tabs are direct children of the layout, in title order. A click asks the gate, then
        // reports the select.
        assertEquals(Arrays.asList("gate 1", "select 1"), events);
        assertEquals("two", ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_tab_title)).getText().toString());
    }

    /** MeituanSeckillActivity hands a running session's end (seconds) as its state. */
    @Test
    public void seckillTabCountsDownToTheEndOfARunningSession() throws InterruptedException {
        TimeSlidingTabLayout2 tabs = new TimeSlidingTabLayout2(activity);
        show(tabs);
        ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(new Fragment(), new Fragment()));
        pager.setAdapter(new com.belrovio.base.BaseFragmentPagerAdapter(activity.getSupportFragmentManager(), fragments, null));
        // 3725 s from now is 1 h 2 min 5 s, so the tip reads 01:02:05, or 01:02:04 if a second
        // boundary passes first. A non-number state ("soon") is shown as given.
        long end = System.currentTimeMillis() / 1000L + 3725;
        tabs.setViewPager(pager, new String[]{"10:00", "hot"}, new String[]{"soon", "" + end});
        assertEquals("soon", tips(tabs, 0));
        String first = tips(tabs, 1);
        assertTrue(first, first.matches("01:02:0[45]"));
        // The countdown follows the wall clock, so real time must pass as well as looper time.
        // Fixed-width HH:MM:SS text compares in time order.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(tips(tabs, 1).compareTo(first) < 0);
    }

    private String tips(SlidingTabLayout tabs, int tab) {
        return ((TextView) tabs.mTabsContainer.getChildAt(tab).findViewById(R.id.tv_tab_tips)).getText().toString();
    }
}
