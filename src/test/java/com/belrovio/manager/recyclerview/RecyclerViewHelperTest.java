package com.belrovio.manager.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.R;
import com.belrovio.widget.ShipRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewHelperTest {

    /**
     * Holds getPageIndex() at every data request, so each test can check which pages were asked
     * for and in what order.
     */
    private final List<Integer> askedPages = new ArrayList<>();
    private ShipRefreshLayout refreshLayout;
    private RecyclerViewHelper<String> helper;

    /** A list screen as the app writes one: the helper asks for pages, the test answers them. */
    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        refreshLayout = new ShipRefreshLayout(activity);
        // The list is added to the refresh layout before the helper is built, since the helper
        // gets only the layout.
        refreshLayout.addView(new RecyclerView(activity));
        activity.setContentView(refreshLayout, new FrameLayout.LayoutParams(480, 800));
        helper = new RecyclerViewHelper<String>(refreshLayout) {
            @Override
            protected BaseQuickAdapter getAdapter() {
                return new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, dataList) {
                    @Override
                    protected void convert(BaseViewHolder holder, String item) {
                        holder.setText(android.R.id.text1, item);
                    }
                };
            }

            @Override
            protected void getData() {
                askedPages.add(getPageIndex());
            }
        };
    }

    private static List<String> page(int from, int count) {
        List<String> items = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            items.add("item " + i);
        }
        return items;
    }

    private List<?> shown() {
        return helper.getListAdapter().getData();
    }

    @Test
    public void firstPageFillsTheListAndLoadMoreAppendsPageTwo() {
        // Building the helper already asks for page 1, before any refresh gesture.
        assertEquals(Arrays.asList(1), askedPages);
        helper.onSuccess(page(0, 10));
        assertEquals(10, shown().size());

        // A full page of 10 leaves load more on, and it asks for page 2.
        assertTrue(refreshLayout.autoLoadMore());
        assertEquals(Arrays.asList(1, 2), askedPages);
        helper.onSuccess(page(10, 10));
        assertEquals(20, shown().size());
        assertEquals("item 10", shown().get(10));
        assertEquals("item 19", helper.getLastItem());
    }

    @Test
    public void shortPageEndsLoadMore() {
        // A page shorter than 10 ends paging: load more is refused and nothing more is asked for.
        helper.onSuccess(page(0, 4));
        assertFalse(refreshLayout.autoLoadMore());
        assertEquals(Arrays.asList(1), askedPages);
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        helper.onSuccess(page(0, 10));
        refreshLayout.autoLoadMore();
        // A failed load more keeps what is shown and does not move the page on, so the next try
        // asks for page 2 again.
        helper.onError(500, "busy");
        assertEquals(10, shown().size());
        assertTrue(refreshLayout.autoLoadMore());
        assertEquals(Arrays.asList(1, 2, 2), askedPages);
    }

    @Test
    public void refreshGoesBackToPageOneAndReplaces() {
        helper.onSuccess(page(0, 10));
        refreshLayout.autoLoadMore();
        helper.onSuccess(page(10, 10));

        assertTrue(refreshLayout.autoRefresh());
        // The index is back at 1 before the reply, and that reply replaces the list instead of
        // adding to it.
        assertEquals(1, helper.getPageIndex());
        helper.onSuccess(page(100, 10));
        assertEquals(page(100, 10), shown());
        assertEquals(Arrays.asList(1, 2, 1), askedPages);
    }

    @Test
    public void errorOnPageOneShowsTheErrorAndItsRetryLoadsAgain() {
        helper.onError(500, "服务器开小差了");
        // Lets the posted UI work for the error view run before it is checked.
        ShadowLooper.idleMainLooper();

        assertTrue(shown().isEmpty());
        TextView message = refreshLayout.findViewById(R.id.empty_message);
        assertEquals("服务器开小差了", message.getText().toString());
        assertTrue(message.isShown());
        View retry = refreshLayout.findViewById(R.id.empty_option);
        // Retry asks for page 1 again, and a successful reply then fills the empty list.
        retry.performClick();
        assertEquals(Arrays.asList(1, 1), askedPages);
        helper.onSuccess(page(0, 3));
        assertEquals(3, shown().size());
    }
}
