package com.velrozo.ui.groupBuy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.ui.groupBuy.GroupBuyFixture;
import com.velrozo.ui.groupBuy.citySelectView.MtCityBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MeituanCityPickerTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private MeituanCheckLocationActivity locationPage;

    @Before
    public void openLocationPage() throws Exception {
        GroupBuyFixture.forgetLocation();
        GroupBuyFixture.cacheCities();
        locationPage = Robolectric.buildActivity(MeituanCheckLocationActivity.class).setup().get();
        // With no saved location the page opens on the placeholder.
        assertEquals("请选择", locationPage.tv_city.getText().toString());
    }

    /** The city picker as the location page opens it. */
    private MeituanCheckCityActivity openPicker() {
        locationPage.findViewById(R.id.view_choose_city).performClick();
        Intent intent = shadowOf(locationPage).getNextStartedActivity();
        MeituanCheckCityActivity picker = Robolectric.buildActivity(MeituanCheckCityActivity.class, intent).setup().get();
        // Lets the posted list fill before the test reads cityList.
        ShadowLooper.idleMainLooper();
        return picker;
    }

    /** Lays out the view's page at the screen's size. */
    private static void layOut(View view) {
        View root = view.getRootView();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /**
     * Throws NullPointerException if the position has no holder after layout.
     */
    private static View itemAt(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Touches at the view's horizontal centre; y is in view pixels.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
    }

    @Test
    public void sideIndexBringsTheLetterToTheTopAndATappedCityBecomesTheLocationCity() {
        MeituanCheckCityActivity picker = openPicker();
        // "热门", then A to Z: G is the 8th entry
        float entry = picker.mt_city_sideBar.getHeight() / 27f;
        // 7.5 entries down is the middle of index 7, clear of F and H: on a 540 px bar each entry
        // is 20 px and y = 150 lies inside 140..160.
        touch(picker.mt_city_sideBar, MotionEvent.ACTION_DOWN, entry * 7.5f);
        assertEquals(View.VISIBLE, picker.mOverlayTextView.getVisibility());
        assertEquals("G", picker.mOverlayTextView.getText().toString());
        // Lays out again so the scroll the side bar asked for applies before the first visible row
        // is read.
        layOut(picker.mt_city_recyclerView);
        int top = ((LinearLayoutManager) picker.mt_city_recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("G", picker.cityList.get(top).getPinyin());
        touch(picker.mt_city_sideBar, MotionEvent.ACTION_UP, entry * 7.5f);
        assertEquals(View.GONE, picker.mOverlayTextView.getVisibility());

        MtCityBean city = picker.cityList.get(top);
        assertEquals("广州", city.getName());
        itemAt(picker.mt_city_recyclerView, top).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("广州", locationPage.tv_city.getText().toString());
    }

    @Test
    public void searchFindsCitiesByNameOrPinyinAndAFoundCityIsChosen() {
        MeituanCheckCityActivity picker = openPicker();
        RecyclerView results = picker.search_result_city_recyclerView;
        picker.et_search_city.setText("无此城");
        // An unmatched search still gives one row, the not-found message.
        assertEquals(1, results.getAdapter().getItemCount());
        // the keyboard is up while searching: the results cover the list
        results.setVisibility(View.VISIBLE);
        assertEquals("没有找到该城市", ((TextView) itemAt(results, 0).findViewById(R.id.tv_city_name)).getText().toString());

        // A pinyin prefix is enough to match.
        picker.et_search_city.setText("hangz");
        assertEquals(2, results.getAdapter().getItemCount());
        itemAt(results, 0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("杭州", locationPage.tv_city.getText().toString());
    }
}
