package com.velrozo.ui.activity;

import static com.velrozo.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belrovio.entity.CommodityInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.ui.activity.act.JuhuasuanActivity;
import com.velrozo.ui.activity.act.OverNightActivity;
import com.velrozo.ui.activity.act.PinkageActActivity;
import com.velrozo.ui.activity.act.TaoQiangGouActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The deal lists as the app opens them: tabs and first page from the backend stand-in, load-more
 * continuing after the last commodity, a tap opening the commodity detail, and the rows' rules.
 */
@RunWith(RobolectricTestRunner.class)
public class DealListsTest {

    /**
     * The tab titles the category screens must show, in this order.
     */
    private static final List<String> CATEGORIES = Arrays.asList("女装", "美食", "美妆", "居家", "数码");

    @Rule
    public TestBackend backend = new TestBackend();

    /** The detail page's route, to a plain activity: the detail screen belongs to another area. */
    @Before
    public void routeCommodityDetail() {
        // Without this route the tap in checkList would start nothing, so there would be no intent
        // to read the extras from.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/android/CommodityDetailsPage", RouteMeta.build(
                RouteType.ACTIVITY, Activity.class, "/android/commoditydetailspage", "android", null, -1, Integer.MIN_VALUE)));
    }

    @Test
    public void juhuasuanShowsCategoriesAndPagesTheFirstOne() throws Exception {
        // 12 commodities in all: the first page of 10, then 2 more from load-more.
        BaseQuickAdapter adapter = checkScreen(JuhuasuanActivity.class, CATEGORIES, 12, "碎花雪纺连衣裙夏季新款");
        assertEquals("发圈头绳20个装", item(adapter, 11).getTitle());
    }

    @Test
    public void taoQiangGouShowsCategoriesAndGrabRates() throws Exception {
        // 11 in all: 10 on the first page and 1 from load-more.
        BaseQuickAdapter adapter = checkScreen(TaoQiangGouActivity.class, CATEGORIES, 11, "碎花雪纺连衣裙夏季新款");
        assertEquals("女士船袜5双装", item(adapter, 10).getTitle());
        BaseViewHolder row = bind(adapter, 0);
        assertEquals("40.5%", text(row, R.id.tv_progress));
        // The bar's layout weight follows the same rate as the label: 40.5 for "40.5%".
        assertEquals(40.5f, ((LinearLayout.LayoutParams) row.getView(R.id.rgv_progress).getLayoutParams()).weight, 0.01f);
    }

    @Test
    public void pinkageTabsAreTheCategoriesHolding99Goods() throws Exception {
        // These tabs differ from the other screens: "精选" comes first and "数码" is absent.
        BaseQuickAdapter adapter = checkScreen(PinkageActActivity.class, Arrays.asList("精选", "女装", "美食", "美妆", "居家"), 14, "女士船袜5双装");
        for (Object commodity : adapter.getData()) {
            // Prices arrive as strings, so they are parsed before comparing; 9.9 itself is
            // allowed.
            assertTrue(Float.parseFloat(((CommodityInfoBean) commodity).getFinal_price()) <= 9.9f);
        }
    }

    @Test
    public void overNightShowsTodayWithCountdownsAndCouponsOnlyWhenPositive() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(OverNightActivity.class).setup().get();
        // Tab 0 is today's list, with 14 goods in all.
        BaseQuickAdapter today = checkList(activity, 0, 14, "手撕面包1kg");

        // Only the first six rows are checked.
        for (int i = 0; i < 6; i++) {
            CommodityInfoBean commodity = item(today, i);
            BaseViewHolder row = bind(today, i);
            // The coupon view shows only for a coupon price strictly above zero; a price of
            // exactly 0 hides it.
            boolean hasCoupon = Float.parseFloat(commodity.getCoupon_price()) > 0;
            assertEquals(hasCoupon, row.getView(R.id.view_commodity_coupon).getVisibility() == View.VISIBLE);
            // The coupon times are in seconds, so the clock is divided by 1000. A time equal to
            // the end time falls through to the start-time test.
            long now = System.currentTimeMillis() / 1000;
            String state = now > Long.parseLong(commodity.getCoupon_end_time()) ? "活动已结束"
                    : now > Long.parseLong(commodity.getCoupon_start_time()) ? "后结束" : "后开抢";
            assertEquals(state, text(row, R.id.tv_count_des));
        }
        assertEquals("法式方领泡泡袖上衣", item(today, 5).getTitle());

        BaseQuickAdapter past = list(activity, 1);
        // The second tab holds 6 goods, and its rows hide both the countdown and its label.
        waitFor(() -> past.getData().size() == 6);
        BaseViewHolder row = bind(past, 0);
        assertEquals(View.GONE, row.getView(R.id.tv_count_time).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.tv_count_des).getVisibility());
    }

    /** Opens the screen, checks its tabs, then the first tab's list. */
    private BaseQuickAdapter checkScreen(Class<? extends FragmentActivity> screen, List<String> tabs, int total, String first) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The tabs come from a backend call, so the pager gets its adapter later; reading it
        // sooner would throw.
        waitFor(() -> pager.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(tabs, titles);
        return checkList(activity, 0, total, first);
    }

    /**
     * The tab's first page of 10, load-more appending the rest after the last commodity, and a tap
     * on the first row opening its detail.
     */
    private BaseQuickAdapter checkList(FragmentActivity activity, int tab, int total, String first) throws Exception {
        BaseQuickAdapter adapter = list(activity, tab);
        // The first page holds exactly 10.
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals(first, item(adapter, 0).getTitle());
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) fragmentView(activity, tab);
        // autoLoadMore starts a load only while more pages are allowed. After the last page it
        // returns false.
        assertTrue(refreshLayout.autoLoadMore());
        waitFor(() -> adapter.getData().size() == total);
        // Origin ids must not repeat across pages: load-more continues after the last commodity
        // and does not fetch the first page again.
        HashSet<String> ids = new HashSet<>();
        for (Object commodity : adapter.getData()) {
            assertTrue(ids.add(((CommodityInfoBean) commodity).getOrigin_id()));
        }
        assertFalse(refreshLayout.autoLoadMore());

        RecyclerView recyclerView = refreshLayout.findViewById(R.id.recyclerView);
        // Rows are laid out asynchronously, so the holder at position 0 may not exist yet.
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(0) != null);
        recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(item(adapter, 0).getOrigin_id(), detail.getStringExtra("origin_id"));
        // -1 is the fallback when the extra is missing.
        assertEquals(item(adapter, 0).getType(), detail.getIntExtra("type", -1));
        assertEquals(first, ((CommodityInfoBean) detail.getSerializableExtra("commodity_info")).getTitle());
        return adapter;
    }

    private static View fragmentView(FragmentActivity activity, int tab) throws Exception {
        PagerAdapter adapter = ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        // The fragment may exist before it has created its view, so this waits for the view.
        waitFor(() -> ((FragmentPagerAdapter) adapter).getItem(tab).getView() != null);
        return ((FragmentPagerAdapter) adapter).getItem(tab).getView();
    }

    /** The list's adapter, once the skeleton has given way to it. */
    private static BaseQuickAdapter list(FragmentActivity activity, int tab) throws Exception {
        RecyclerView recyclerView = fragmentView(activity, tab).findViewById(R.id.recyclerView);
        waitFor(() -> recyclerView.getAdapter() instanceof BaseQuickAdapter);
        return (BaseQuickAdapter) recyclerView.getAdapter();
    }

    private static CommodityInfoBean item(BaseQuickAdapter adapter, int position) {
        return (CommodityInfoBean) adapter.getItem(position);
    }

    /** A row bound by the adapter, as the list binds it. */
    private static BaseViewHolder bind(BaseQuickAdapter adapter, int position) {
        // A detached RecyclerView with a layout manager gives the row the parent it would have in
        // the list.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // The view type comes from the adapter, so header, footer and item rows each get their own
        // layout.
        BaseViewHolder holder = (BaseViewHolder) adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String text(BaseViewHolder row, int id) {
        return ((TextView) row.getView(id)).getText().toString();
    }
}
