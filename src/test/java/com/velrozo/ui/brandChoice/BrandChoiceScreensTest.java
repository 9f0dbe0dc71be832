package com.velrozo.ui.brandChoice;

import static com.velrozo.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.model.net.callback.HttpResponseCode;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.widget.RecyclerViewBaseAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.backend.BackendServer;
import com.velrozo.entity.commodity.BrandChoiceCommodityTypeListEntity;
import com.velrozo.entity.home.DDQEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The brand choice area's screens with the backend stand-in: brands by category and their pages,
 * the flash sale's sessions, the limited-time rounds and the Vipshop channels.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandChoiceScreensTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The detail page (another area's) routed to a plain activity. */
    @Before
    public void routes() {
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/android/CommodityDetailsPage", RouteMeta.build(
                RouteType.ACTIVITY, Activity.class, "/android/commoditydetailspage", "android", null, -1, Integer.MIN_VALUE)));
    }

    @Test
    public void brandChoiceListsTheBrandsOfEachCategoryAndPages() throws Exception {
        ActivityController<BrandChoiceActivity> controller = Robolectric.buildActivity(BrandChoiceActivity.class, new Intent(app, BrandChoiceActivity.class)).setup();
        FragmentActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.brand_choice_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(Arrays.asList("女装", "美食", "美妆", "居家", "数码"), titles(pager));

        View page = page(pager, 0);
        RecyclerViewBaseAdapter<BrandChoiceCommodityTypeListEntity.BrandChoiceCommodityTypeBean> brands = adapter(page, R.id.recycler_commodity, 5);
        assertEquals("素语", brands.getDataList().get(0).getFq_brand_name());
        assertTrue(((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoLoadMore());
        waitFor(() -> brands.getDataList().size() == 6);
        assertEquals("暖织", brands.getDataList().get(5).getFq_brand_name());

        View row = bind(brands, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_commodity_3).getVisibility());
        assertTrue(text(row, R.id.tv_commodity_name1).endsWith("碎花雪纺连衣裙夏季新款"));
        assertEquals(View.GONE, bind(brands, 2).findViewById(R.id.view_commodity_3).getVisibility());
        row.findViewById(R.id.brand_choice_commodity_more).performClick();
        assertEquals("b101", opened(activity, BrandDivisionActivity.class).getStringExtra(BrandDivisionActivity.EXTRA_BRAND_ID));

        // the header: the category's brands, then the "more brands" tile
        RecyclerViewBaseAdapter<?> header = adapter(page, R.id.mg_type_brand_choice, 7);
        assertEquals("更多品牌", text(bind(header, 6), R.id.brand_choice_tittle));
        bind(header, 6).performClick();
        opened(activity, BrandChoiceMoreTypeActivity.class);

        // recreated by the system, the restored first page lists its own category again
        assertEquals("素语", BrandChoiceScreensTest.<BrandChoiceCommodityTypeListEntity.BrandChoiceCommodityTypeBean>adapter(
                restoredPage(controller, R.id.brand_choice_viewpager, 0), R.id.recycler_commodity, 5).getDataList().get(0).getFq_brand_name());
    }

    @Test
    public void aLaterPageEndsItsLoadMore() throws Exception {
        FragmentActivity activity = start(new Intent(app, BrandChoiceActivity.class));
        ViewPager pager = activity.findViewById(R.id.brand_choice_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        View page = page(pager, 0);
        RecyclerViewBaseAdapter<?> brands = adapter(page, R.id.recycler_commodity, 5);
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> brands.getDataList().size() == 6);
        assertTrue(refresh.autoLoadMore());

        // a page that fails ends its load-more too, and the brands stay shown
        backend.server().handle("getBrandChoiceTypeList", request -> BackendServer.answer(HttpResponseCode.HTTP_SERVER_ERROR, "服务器繁忙"));
        waitFor(refresh::autoLoadMore);
        waitFor(refresh::autoLoadMore);
        assertEquals(View.GONE, page.findViewById(R.id.pageLoading).getVisibility());
        assertEquals(6, brands.getDataList().size());
    }

    @Test
    public void moreBrandsShowsEachCategorysBrandsAndOpensOne() throws Exception {
        PageManager.startMoreBrands(app);
        ActivityController<BrandChoiceMoreTypeActivity> controller = Robolectric.buildActivity(BrandChoiceMoreTypeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        FragmentActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.brand_choice_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        RecyclerViewBaseAdapter<?> grid = adapter(page(pager, 1), R.id.mg_type_brand_choice, 3);
        assertEquals("果仓", text(bind(grid, 0), R.id.brand_choice_tittle));
        bind(grid, 2).performClick();
        assertEquals("b203", opened(activity, BrandDivisionActivity.class).getStringExtra(BrandDivisionActivity.EXTRA_BRAND_ID));

        // recreated by the system, the restored second page lists its own category again
        assertEquals("果仓", text(bind(adapter(restoredPage(controller, R.id.brand_choice_viewpager, 1), R.id.mg_type_brand_choice, 3), 0), R.id.brand_choice_tittle));
    }

    @Test
    public void brandPageShowsTheBrandAndItsGoods() throws Exception {
        PageManager.startBrandDetail(app, "b201");
        FragmentActivity activity = start(shadowOf(app).getNextStartedActivity());
        RecyclerViewBaseAdapter<CommodityInfoBean> goods = adapter(activity.getWindow().getDecorView(), R.id.recycler_commodity, 4);
        assertEquals("果仓", text(activity.getWindow().getDecorView(), R.id.brand_division_name));
        assertEquals("坚果饮品，办公室囤货", text(activity.getWindow().getDecorView(), R.id.brand_division_des));
        assertEquals(Arrays.asList("每日坚果750g礼盒", "辣条大礼包", "柠檬茶24瓶整箱", "挂耳咖啡30包"), titlesOf(goods.getDataList()));
        assertEquals(View.GONE, activity.findViewById(R.id.pageLoading).getVisibility());
        bind(goods, 1).performClick();
        assertEquals("4100592", opened(activity, Activity.class).getStringExtra("origin_id"));
    }

    @Test
    public void brandPageOfAnUnknownBrandShowsTheError() throws Exception {
        PageManager.startBrandDetail(app, "b999");
        FragmentActivity activity = start(shadowOf(app).getNextStartedActivity());
        TextView message = activity.findViewById(com.belrovio.R.id.empty_message);
        waitFor(() -> "品牌不存在".contentEquals(message.getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pageLoading).getVisibility());
    }

    @Test
    public void flashSaleSelectsTheRunningSessionAndShowsItsGoodsWithTheirSaleState() throws Exception {
        ActivityController<FlashSaleActivity> controller = Robolectric.buildActivity(FlashSaleActivity.class, new Intent(app, FlashSaleActivity.class)).setup();
        FragmentActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.flash_sale_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(5, pager.getAdapter().getCount());
        int running = 0;
        for (int hour : new int[]{0, 8, 10, 12, 14, 16, 18, 20, 22}) {
            running = hour <= Calendar.getInstance().get(Calendar.HOUR_OF_DAY) ? hour : running;
        }
        int current = pager.getCurrentItem();
        assertEquals(String.format(Locale.ROOT, "%02d:00", running), pager.getAdapter().getPageTitle(current));
        assertEquals(current, ((SlidingTabLayout) activity.findViewById(R.id.flash_sale_tab_type)).getCurrentTab());

        View page = page(pager, current);
        RecyclerViewBaseAdapter<CommodityInfoBean> goods = adapter(page, R.id.recycler_commodity, 10);
        assertTrue(((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoLoadMore());
        waitFor(() -> goods.getDataList().size() == 12);
        int soldOut = 0;
        for (int i = 0; i < 12; i++) {
            View row = bind(goods, i);
            boolean gone = goods.getDataList().get(i).getRob_rate() >= 100;
            soldOut += gone ? 1 : 0;
            assertEquals(gone ? "已抢光" : "抢购中 >", text(row, R.id.tv_commodity_sale_state));
            assertEquals(gone ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_commodity_state_picked_up).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.progress_layout).getVisibility());
        }
        assertEquals(2, soldOut);

        if (current + 1 < pager.getAdapter().getCount()) {
            RecyclerViewBaseAdapter<CommodityInfoBean> next = adapter(page(pager, current + 1), R.id.recycler_commodity, 10);
            View row = bind(next, 0);
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_commodity_sale_state_remind).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.progress_layout).getVisibility());
        }

        // recreated by the system, the restored running session lists its goods again
        adapter(restoredPage(controller, R.id.flash_sale_viewpager, current), R.id.recycler_commodity, 10);
    }

    @Test
    public void limitedTimePageShowsTheRoundsWithTheRunningOneAndItsGoods() throws Exception {
        List<DDQEntity.RoundsListBean> rounds = ddqRounds();
        FragmentActivity activity = start(new Intent(app, TimeLimitBuyActivity.class));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(rounds.size(), pager.getAdapter().getCount());
        int running = -1;
        for (int i = 0; i < rounds.size(); i++) {
            assertEquals(rounds.get(i).getDdqTime().substring(11, 16), pager.getAdapter().getPageTitle(i));
            running = rounds.get(i).getStatus() == 1 ? i : running;
        }
        assertEquals(running, pager.getCurrentItem());

        View page = page(pager, running);
        BaseQuickAdapter goods = quickAdapter(page, 6);
        for (int i = 0; i < 6; i++) {
            CommodityInfoBean commodity = (CommodityInfoBean) goods.getItem(i);
            View row = bindQuick(goods, i);
            assertEquals(commodity.getCoupon_receive() == commodity.getCoupon_total() ? "已抢完" : "立即抢购", text(row, R.id.tv_buy_go));
            assertEquals(commodity.getDiscount() + "折", text(row, R.id.tv_discount));
        }
        BaseQuickAdapter ads = header(page, 4);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_head).getVisibility());
        assertEquals(((CommodityInfoBean) ads.getItem(0)).getFinal_price(), text(bindQuick(ads, 0), R.id.tv_final_price));

        firstRow(page).performClick();
        assertEquals(((CommodityInfoBean) goods.getItem(0)).getOrigin_id(), opened(activity, Activity.class).getStringExtra("origin_id"));
    }

    @Test
    public void theHeaderCountsDownAndThenRefreshes() throws Exception {
        FragmentActivity activity = start(new Intent(app, TimeLimitBuyActivity.class));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        View page = page(pager, pager.getCurrentItem());
        header(page, 4);
        TextView later = page.findViewById(R.id.tv_time_later);
        // past the first ticks, whose lateness (some milliseconds) can take a second off the label
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        int start = seconds(later);
        assertTrue(start >= 18);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(start - 10, seconds(later));
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        waitFor(() -> seconds(later) >= 20);
    }

    private static int seconds(TextView label) {
        String text = label.getText().toString();
        assertTrue(text, text.endsWith("s后更新"));
        return Integer.parseInt(text.substring(0, text.length() - 4));
    }

    /** A round handed by the home that has not started: its goods cannot be bought yet. */
    @Test
    public void aRoundToComeShowsItsStartAndCannotBeBought() throws Exception {
        List<DDQEntity.RoundsListBean> rounds = new Gson().fromJson("[{ddqTime:'2030-01-01 10:00:00',status:0},"
                + "{ddqTime:'2030-01-01 21:00:00',status:2}]", new TypeToken<List<DDQEntity.RoundsListBean>>() {
        }.getType());
        PageManager.openLimitTimeBuyPage(app, rounds, 1);
        FragmentActivity activity = start(shadowOf(app).getNextStartedActivity());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getCurrentItem());
        View page = page(pager, 1);
        BaseQuickAdapter goods = quickAdapter(page, 6);
        assertEquals("21点开抢", text(bindQuick(goods, 0), R.id.tv_buy_go));
        firstRow(page).performClick();
        assertEquals("抢购时间还未到哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void vipshopListsEachChannelInItsOrder() throws Exception {
        ActivityController<VipshopActivity> controller = Robolectric.buildActivity(VipshopActivity.class, new Intent(app, VipshopActivity.class)).setup();
        FragmentActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.flash_sale_viewpager);
        View page = page(pager, 0);
        RecyclerViewBaseAdapter<CommodityInfoBean> commission = adapter(page, R.id.recycler_commodity, 10);
        assertTrue(((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoLoadMore());
        waitFor(() -> commission.getDataList().size() == 12);
        for (int i = 1; i < 12; i++) {
            assertTrue(rate(commission.getDataList().get(i - 1)) >= rate(commission.getDataList().get(i)));
        }
        assertEquals("2.2折", text(bind(commission, 0), R.id.view_commodity_coupon));

        pager.setCurrentItem(1);
        RecyclerViewBaseAdapter<CommodityInfoBean> best = adapter(page(pager, 1), R.id.recycler_commodity, 7);
        assertEquals("洗衣凝珠100颗", best.getDataList().get(0).getTitle());
        for (int i = 1; i < 7; i++) {
            assertTrue(Integer.parseInt(best.getDataList().get(i - 1).getSales_num()) >= Integer.parseInt(best.getDataList().get(i).getSales_num()));
        }

        // recreated by the system, the restored second page lists its own channel again
        View restored = restoredPage(controller, R.id.flash_sale_viewpager, 1);
        assertEquals("洗衣凝珠100颗", BrandChoiceScreensTest.<CommodityInfoBean>adapter(restored, R.id.recycler_commodity, 7).getDataList().get(0).getTitle());
    }

    private static FragmentActivity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> screen = (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Recreates the screen as the system does and gives the view of the page it restored at the index. */
    private static View restoredPage(ActivityController<? extends FragmentActivity> controller, int pagerId, int index) throws Exception {
        controller.recreate();
        return TestBackend.pagerPage(controller.get().getSupportFragmentManager(), pagerId, index);
    }

    private static Intent opened(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    private static List<String> titlesOf(List<CommodityInfoBean> goods) {
        List<String> titles = new ArrayList<>();
        for (CommodityInfoBean commodity : goods) {
            titles.add(commodity.getTitle());
        }
        return titles;
    }

    private static View page(ViewPager pager, int index) throws Exception {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        waitFor(() -> adapter.getItem(index).getView() != null);
        return adapter.getItem(index).getView();
    }

    /** The list's adapter once it holds the count (the skeleton has given way to it). */
    @SuppressWarnings("unchecked")
    private static <T> RecyclerViewBaseAdapter<T> adapter(View root, int id, int count) throws Exception {
        RecyclerView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() instanceof RecyclerViewBaseAdapter && list.getAdapter().getItemCount() == count);
        return (RecyclerViewBaseAdapter<T>) list.getAdapter();
    }

    private static BaseQuickAdapter quickAdapter(View page, int count) throws Exception {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter) list.getAdapter()).getData().size() == count);
        return (BaseQuickAdapter) list.getAdapter();
    }

    private static BaseQuickAdapter header(View page, int count) throws Exception {
        RecyclerView grid = page.findViewById(R.id.recycler_view_head);
        waitFor(() -> grid != null && grid.getAdapter().getItemCount() == count);
        return (BaseQuickAdapter) grid.getAdapter();
    }

    /** A row bound by the adapter, as the list binds it. */
    private static View bind(RecyclerView.Adapter adapter, int position) {
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static View bindQuick(BaseQuickAdapter adapter, int index) {
        return bind(adapter, index + adapter.getHeaderLayoutCount());
    }

    private static View firstRow(View page) throws Exception {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.scrollToPosition(1);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static double rate(CommodityInfoBean commodity) {
        return Double.parseDouble(commodity.getBrokerage_price()) / Double.parseDouble(commodity.getFinal_price());
    }

    private static List<DDQEntity.RoundsListBean> ddqRounds() throws Exception {
        List<List<DDQEntity.RoundsListBean>> answer = new ArrayList<>();
        RequestManager.ddq("", new SimpleHttpCallback<DDQEntity>(RuntimeEnvironment.getApplication()) {
            @Override
            public void success(DDQEntity entity) {
                answer.add(entity.getRoundsList());
            }
        });
        waitFor(() -> !answer.isEmpty());
        return answer.get(0);
    }
}
