package com.velrozo.ui.groupBuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belrovio.base.BaseFragmentPagerAdapter3;
import com.belrovio.config.CommonConstants;
import com.belrovio.entity.eventbus.EventBusBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.entity.meituan.MeituanFilterInfoBean;
import com.velrozo.entity.meituan.MeituanGoodsListEntity;
import com.velrozo.entity.meituan.SeckillTabListEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The group-buy home page, opened as its route opens it. The page stands on the home area's
 * BaseHomeCustomFragment: found by name, so that this test runs once the page is in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyHomeTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @SuppressWarnings("unchecked")
    private static <T> List<T> itemsOf(RecyclerView list) throws Exception {
        // The list may start with no adapter, another adapter, or no data, so this waits until a
        // BaseQuickAdapter holds data.
        TestBackend.waitFor(() -> list.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter) list.getAdapter()).getData().size() > 0);
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    /** The page opened as its route opens it, with the device at this point. */
    private static FragmentActivity openAt(double latitude, double longitude) throws Exception {
        // Order matters: a clean location, the city cache, then the fix. All three must be in
        // place before the activity is built and reads them.
        GroupBuyFixture.forgetLocation();
        GroupBuyFixture.cacheCities();
        GroupBuyFixture.deviceAt(latitude, longitude);
        return Robolectric.buildActivity(GroupBuyHomeActivity.class).setup().get();
    }

    /** The page opened with the device at 王府井, once its categories are shown. */
    private static FragmentActivity openAtWangfujing() throws Exception {
        // Expected to resolve to 东城区 in city "1".
        FragmentActivity activity = openAt(39.9047, 116.3976);
        ViewPager pager = activity.findViewById(R.id.group_buy_viewPager);
        // The page's own fix and then its Ele.me module's fix (which sets the district) each load
        // the categories; the tabs in use are those of the last answer, half a second unchanged.
        TestBackend.waitFor(() -> CommonConstants.MeituanLocation.district != null && pager.getAdapter() != null);
        // An array is used because the lambda can only capture effectively final locals. It holds
        // the last adapter seen and when it last changed.
        Object[] tabs = {pager.getAdapter(), System.currentTimeMillis()};
        TestBackend.waitFor(() -> {
            if (pager.getAdapter() != tabs[0]) {
                tabs[0] = pager.getAdapter();
                tabs[1] = System.currentTimeMillis();
            }
            // Done once the same adapter has been in place for over 500 ms.
            return System.currentTimeMillis() - (long) tabs[1] > 500;
        });
        return activity;
    }

    private static RecyclerView list(ViewPager pager, int page) {
        // Null until the pager has created that page's fragment view.
        return ((BaseFragmentPagerAdapter3) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void afterLocatingThePageShowsTheCitysCategoriesSeckillAndNearestShopsAndSortsBySaving() throws Exception {
        FragmentActivity activity = openAtWangfujing();
        ViewPager pager = activity.findViewById(R.id.group_buy_viewPager);

        assertEquals("东城区", ((TextView) activity.findViewById(R.id.tv_meituan_location)).getText().toString());
        assertEquals("1", CommonConstants.MeituanLocation.cityId);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("美食", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("丽人", pager.getAdapter().getPageTitle(2).toString());
        List<SeckillTabListEntity.ListBean> deals = itemsOf(activity.findViewById(R.id.recycler_view_seckill_goods));
        assertEquals("KTV欢唱2小时", deals.get(deals.size() - 1).getTitle());

        RecyclerView food = list(pager, 0);
        List<MeituanGoodsListEntity.ListBean> shops = itemsOf(food);
        assertEquals("老北京涮肉(王府井店)", shops.get(0).getShop_name());

        // sort: the biggest saving first
        activity.findViewById(R.id.view_filter_3).performClick();
        // Lets 300 ms of delayed main-thread work run so the sort popup is showing before it is
        // read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // Popup content is not laid out in the test. Without this layout the list creates no view
        // holders, and findViewHolderForAdapterPosition returns null.
        content.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 320, 470);
        ((RecyclerView) content.findViewById(R.id.order_goods_type_recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Before the sort, s1 is first; a different first shop means the sorted answer has
        // arrived.
        TestBackend.waitFor(() -> !((MeituanGoodsListEntity.ListBean) itemsOf(food).get(0)).getShop_id().equals("s1"));
        assertEquals("海底捞火锅(国贸店)", ((MeituanGoodsListEntity.ListBean) itemsOf(food).get(0)).getShop_name());
        assertEquals("优惠最大", ((TextView) activity.findViewById(R.id.tv_filter_3)).getText().toString());
        assertTrue(!popup.isShowing());
    }

    /** Opens the 附近 popup, then taps a row of its left list and one of its right list. */
    private static void pickNearby(FragmentActivity activity, int left, int right) throws Exception {
        activity.findViewById(R.id.view_filter_2).performClick();
        TestBackend.waitFor(() -> {
            // Each poll advances the looper 100 ms, because the popup and its lists appear only
            // after delayed work.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.business_one_recyclerView) != null;
        });
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int id : new int[]{R.id.business_one_recyclerView, R.id.business_two_recyclerView}) {
            // The layout is redone on each pass because the left tap changes the right list, whose
            // new rows need a fresh layout before they can be found.
            content.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 320, 470);
            ((RecyclerView) content.findViewById(id)).findViewHolderForAdapterPosition(id == R.id.business_one_recyclerView ? left : right).itemView.performClick();
        }
    }

    @Test
    public void aDistrictPickedAfterADistanceReplacesTheDistance() throws Exception {
        FragmentActivity activity = openAtWangfujing();
        ViewPager pager = activity.findViewById(R.id.group_buy_viewPager);
        RecyclerView food = list(pager, 0);
        itemsOf(food);

        // Left 0, right 3 is the 2000米 distance; left 2, right 1 is 国贸 further down.
        pickNearby(activity, 0, 3);
        assertEquals("2000米", ((TextView) activity.findViewById(R.id.tv_filter_2)).getText().toString());
        // the 2000米 answer is in before the district is asked, so that it cannot come last
        TestBackend.waitFor(() -> itemsOf(food).stream().noneMatch(shop -> "s4".equals(((MeituanGoodsListEntity.ListBean) shop).getShop_id())));
        pickNearby(activity, 2, 1);
        assertEquals("国贸", ((TextView) activity.findViewById(R.id.tv_filter_2)).getText().toString());
        // The 国贸 filter leaves a single shop.
        TestBackend.waitFor(() -> ((BaseQuickAdapter) food.getAdapter()).getData().size() == 1
                && ((MeituanGoodsListEntity.ListBean) itemsOf(food).get(0)).getShop_name().equals("海底捞火锅(国贸店)"));
    }

    @Test
    public void aReloadedPageStartsUnfilteredAndSwitchesPagesOnItsOwnCategories() throws Exception {
        FragmentActivity activity = openAtWangfujing();
        ViewPager pager = activity.findViewById(R.id.group_buy_viewPager);
        itemsOf(list(pager, 0));
        pickNearby(activity, 2, 1);

        // to 上海 (one category) and back to 北京, as the city picker does
        for (String cityId : new String[]{"10", "1"}) {
            // laid out as on a screen, so that a new adapter creates its fragments at once
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 320, 640);
            // Like the city picker, this sets the city id first and then posts the change event.
            CommonConstants.MeituanLocation.cityId = cityId;
            EventBus.getDefault().post(new EventBusBean("meituan_location_change"));
            // 北京 ("1") has 3 categories; 上海 ("10") has 1.
            TestBackend.waitFor(() -> pager.getAdapter().getCount() == ("1".equals(cityId) ? 3 : 1));
            // the city's 美食 shops, not those of the 国贸 filter
            RecyclerView food = list(pager, 0);
            TestBackend.waitFor(() -> itemsOf(food).size() > 1);
        }
        // After the city change, the nearby filter label is back to its default.
        assertEquals("附近", ((TextView) activity.findViewById(R.id.tv_filter_2)).getText().toString());

        pager.setCurrentItem(1);
        // Runs the page switch so the second page's fragment is created and starts loading.
        ShadowLooper.idleMainLooper();
        RecyclerView fun = list(pager, 1);
        // The second page lists its own category's shops (cat0 "2"), not those of page 0.
        assertEquals("2", ((MeituanGoodsListEntity.ListBean) itemsOf(fun).get(0)).getCat0_id());
    }

    @Test
    public void aCityWithoutGroupBuyingEndsTheLoadingAndTakesASearchTap() throws Exception {
        // A 深圳 point, which resolves to city "30".
        FragmentActivity activity = openAt(22.5441, 114.0865);
        // both loads (the page's fix, then the Ele.me module's) are refused for 深圳
        TestBackend.waitFor(() -> CommonConstants.MeituanLocation.district != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("30", CommonConstants.MeituanLocation.cityId);

        ((TextView) activity.findViewById(R.id.meituan_search_et)).setText("火锅");
        activity.findViewById(R.id.meituan_search_bt).performClick();
        // The keyword reaches the filter even in a city without group buying.
        assertEquals("火锅", MeituanFilterInfoBean.getIntance().getKey_words());
    }
}
