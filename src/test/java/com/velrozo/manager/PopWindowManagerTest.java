package com.velrozo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrozo.R;
import com.velrozo.entity.meituan.BusinessListEntity.DistrictInfosBean;
import com.velrozo.widget.DoubleSlideSeekBar2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopWindowManagerTest {

    private View anchor;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void page() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        anchor = new View(activity);
        activity.setContentView(anchor);
    }

    /**
     * A RecyclerView has no view holders until it is laid out, so the content gets a fixed 320×470
     * layout before items are looked up.
     */
    private static void layOut(PopupWindow popup) {
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 320, 470);
    }

    /**
     * Lays out again before every tap, since the previous tap may have changed the other list's
     * items.
     */
    private static void tap(PopupWindow popup, int listId, int position) {
        layOut(popup);
        ((RecyclerView) popup.getContentView().findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void businessPopupShowsTheChosenAreasPlacesAndReportsBothLevels() {
        List<DistrictInfosBean> areas = Arrays.asList(new DistrictInfosBean("", "附近"), new DistrictInfosBean("1002", "朝阳区"));
        Map<String, List<DistrictInfosBean>> places = new HashMap<>();
        // Places are keyed by area id; the first area's id is the empty string.
        places.put("", Arrays.asList(new DistrictInfosBean("", "附近"), new DistrictInfosBean("500m", "500米")));
        places.put("1002", Arrays.asList(new DistrictInfosBean("10021", "三里屯"), new DistrictInfosBean("10022", "国贸")));
        PopupWindow popup = PopWindowManager.create(anchor.getContext()).showMeituanBusinessPopup(anchor, "", 0, 1, areas, places,
                new PopWindowManager.MeituanBusinessSelectListener() {
                    @Override
                    public void onSelected(DistrictInfosBean bean, int bIndex, int sIndex) {
                        heard.add(bean.getId() + "@" + bIndex + "," + sIndex);
                    }

                    @Override
                    public void onDismiss() {
                        heard.add("dismiss");
                    }
                });
        RecyclerView second = popup.getContentView().findViewById(R.id.business_two_recyclerView);
        // The second list starts with the two places of the first area.
        assertEquals(2, second.getAdapter().getItemCount());

        // Tapping area 1 switches the second list to that area's places. Tapping place 1 there
        // reports id 10022 with both indexes, then dismisses.
        tap(popup, R.id.business_one_recyclerView, 1);
        tap(popup, R.id.business_two_recyclerView, 1);
        assertEquals("[10022@1,1, dismiss]", heard.toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void goodsFilterSendsTheRangeEndsAsNoLimitAndTheTypeToggles() {
        PopWindowManager.MeituanGoodsFilterPopOnClickListener listener = new PopWindowManager.MeituanGoodsFilterPopOnClickListener() {
            @Override
            public void onConfirm(PopWindowManager.MeituanGoodsFilterConditionBean bean) {
                heard.add("[" + bean.getMinPrice() + "-" + bean.getMaxPrice() + "]" + bean.getShopType());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onDismiss() {
            }
        };
        PopupWindow popup = PopWindowManager.create(anchor.getContext()).showMeituanGoodsFilterPopup(anchor,
                new PopWindowManager.MeituanGoodsFilterConditionBean("", "", 0), listener);
        // Empty price bounds show the range ends, 0 and 1000.
        assertEquals("0", text(popup, R.id.pop_price_min));
        assertEquals("1000", text(popup, R.id.pop_price_max));
        // Starting from type 0, tapping the meal option sends type 1. Bounds left at the ends are
        // sent empty, meaning no limit.
        popup.getContentView().findViewById(R.id.pop_shop_meal).performClick();
        popup.getContentView().findViewById(R.id.tv_search_sure).performClick();

        popup = PopWindowManager.create(anchor.getContext()).showMeituanGoodsFilterPopup(anchor,
                new PopWindowManager.MeituanGoodsFilterConditionBean("", "", 2), listener);
        layOut(popup);
        // the upper thumb dragged to the middle of the bar
        DoubleSlideSeekBar2 bar = popup.getContentView().findViewById(R.id.doubleslide_withrule);
        long now = SystemClock.uptimeMillis();
        // A drag from the right end to half the width moves the upper thumb to 500, half of 1000.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, 1, 0));
        assertEquals("500", text(popup, R.id.pop_price_max));
        // Starting from type 2, tapping the coupon option sends type 0. The lower bound, still at
        // its end, is sent empty.
        popup.getContentView().findViewById(R.id.pop_shop_coupon).performClick();
        popup.getContentView().findViewById(R.id.tv_search_sure).performClick();
        assertEquals("[[-]1, [-500]0]", heard.toString());
    }
}
