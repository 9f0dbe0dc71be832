package com.velrozo.ui.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.entity.app.HomePageConfigEntity;
import com.belrovio.manager.AppConfigManager;
import com.belrovio.util.DataCacheUtils;
import com.belrovio.util.JsonUtils;
import com.belrovio.widget.ShipImageViewPager;
import com.belrovio.widget.ShipRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.entity.DouQuanBean;
import com.velrozo.entity.classify.CommodityClassifyEntity;
import com.velrozo.entity.home.DDQEntity;
import com.velrozo.ui.HotList.HomeHotListFragment2;
import com.velrozo.ui.douyin.DouQuanListActivity;
import com.velrozo.ui.douyin.LiveRoomActivity;
import com.velrozo.ui.material.HomeMaterialFragment;
import com.velrozo.ui.HotList.adapter.HotListTypeCommodityAdapter;
import com.velrozo.ui.homePage.activity.CommodityDetailsActivity;
import com.velrozo.ui.homePage.fragment.HomeTypeFragment;
import com.velrozo.ui.homePage.fragment.TabHomeTypeFragment;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Rule
    public TestBackend backend = new TestBackend();

    public static class Host extends AppCompatActivity {
    }

    private ActivityController<Host> host;

    /**
     * The tab in an activity, laid out once so its pagers create their pages. The categories are
     * cached as a previous run left them (the category util answers later runs from its cache).
     */
    private <F extends Fragment> F open(F tab) {
        JsonObject categories = new JsonObject();
        categories.add("list", backend.server().readData("categories.json").getAsJsonObject().get("list"));
        DataCacheUtils.saveCache(RuntimeEnvironment.getApplication(),
                Collections.singletonList(JsonUtils.fromJson(categories.toString(), CommodityClassifyEntity.class)));
        host = Robolectric.buildActivity(Host.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = host.get().findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return tab;
    }

    private static HomeTypeFragment homeOf(HomePageFragment page) {
        return (HomeTypeFragment) page.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void homeTabDrawsTheCachedConfigFirstAndRedrawsWithTheNewOne() throws Exception {
        AppConfigManager.getInstance().setHomePageConfig(JsonUtils.fromJson("{\"hash\":\"old\",\"index\":"
                + "[{\"module_type\":\"focus\",\"extend_data\":[{\"name\":\"banner\",\"image_full\":\"\"}]}]}", HomePageConfigEntity.class));
        HomePageFragment page = open(new HomePageFragment());
        LinearLayout sections = homeOf(page).getView().findViewById(R.id.home_page_header_emptyLayout);
        // Before the answer: the cached config alone
        assertEquals(1, sections.getChildCount());
        assertTrue(sections.getChildAt(0) instanceof ShipImageViewPager);

        // The server's config (another hash) is stored and drawn: banner, eyes, switch eyes, rounds,
        // hot recommendations, plate goods, Douyin and films; the header module gives the tab's button
        TestBackend.waitFor(() -> sections.getChildCount() == 8);
        assertNotEquals("old", AppConfigManager.getInstance().getHomePageConfig().getHash());
        LinearLayout buttons = page.getView().findViewById(R.id.home_header_buttons);
        assertEquals("消息", ((TextView) buttons.getChildAt(0)).getText().toString());
        // The rounds show three tabs with the running one selected
        RecyclerView rounds = sections.findViewById(R.id.slide_tab_layout);
        TestBackend.waitFor(() -> rounds.getAdapter().getItemCount() == 3);
        // The home tab's category tabs: the home page and the five categories
        SlidingTabLayout tabs = page.getView().findViewById(R.id.home_page_type_tab);
        TestBackend.waitFor(() -> tabs.getTabCount() == 6);
    }

    /** At 13:xx the running round is 12:00 and the block's tabs are 12:00, 15:00 and 20:00. */
    @Test
    public void limitTimeGoodsOpenTheChosenRound() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 13 - Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY))));
        try {
            AppConfigManager.getInstance().setHomePageConfig(new HomePageConfigEntity());
            HomePageFragment page = open(new HomePageFragment());
            View sections = homeOf(page).getView().findViewById(R.id.home_page_header_emptyLayout);
            TestBackend.waitFor(() -> sections.findViewById(R.id.recycler_view_limit_time) != null);
            RecyclerView rounds = sections.findViewById(R.id.slide_tab_layout);
            RecyclerView goods = sections.findViewById(R.id.recycler_view_limit_time);
            TestBackend.waitFor(() -> rounds.getAdapter().getItemCount() == 3 && goods.getAdapter().getItemCount() == 3);
            itemAt(rounds, 2).performClick();
            itemAt(goods, 0).performClick();
            DDQEntity.RoundsListBean round = shadowOf(page.getActivity()).getNextStartedActivity().getParcelableExtra("TAB_INDEX");
            assertEquals("20:00:00", round.getDdqTime().substring(11));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static View itemAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void categoryTabLoadsItsGoodsPageByPage() throws Exception {
        AppConfigManager.getInstance().setHomePageConfig(new HomePageConfigEntity());
        HomePageFragment page = open(new HomePageFragment());
        HomeTypeFragment home = homeOf(page);
        // The first tab of the config's sector_category is plate 101 (13 goods)
        TestBackend.waitFor(() -> home.getChildFragmentManager().getFragments().size() > 0);
        Fragment tab = home.getChildFragmentManager().getFragments().get(0);
        assertTrue(tab instanceof TabHomeTypeFragment);
        RecyclerView goods = tab.getView().findViewById(R.id.recycler_commodity);
        TestBackend.waitFor(() -> goods.getAdapter().getItemCount() == 10);

        ShipRefreshLayout refresh = tab.getView().findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoLoadMore());
        TestBackend.waitFor(() -> goods.getAdapter().getItemCount() == 13);
        assertTrue(refresh.autoLoadMore());
        TestBackend.waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, goods.getAdapter().getItemCount());
    }

    @Test
    public void hotListRanksTheGoodsByTheChosenRankType() throws Exception {
        HomeHotListFragment2 hot = open(new HomeHotListFragment2());
        TestBackend.waitFor(() -> hot.getChildFragmentManager().getFragments().size() > 0);
        RecyclerView list = hot.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_commodity);
        HotListTypeCommodityAdapter adapter = (HotListTypeCommodityAdapter) list.getAdapter();
        // Real-time sales first
        TestBackend.waitFor(() -> adapter.getItemCount() == 10);
        assertEquals("玻尿酸补水保湿面膜20片", adapter.getDataList().get(0).getTitle());

        // Highest commission first
        LinearLayout rankTypes = hot.getView().findViewById(R.id.home_hot_rank_types);
        rankTypes.getChildAt(2).performClick();
        TestBackend.waitFor(() -> "头戴式蓝牙耳机重低音".equals(adapter.getDataList().get(0).getTitle()));
        assertEquals(3, hot.flag_rank_type);
    }

    @Test
    public void aCategoryOpenedAfterARankChangeListsThatRankOnly() throws Exception {
        HomeHotListFragment2 hot = open(new HomeHotListFragment2());
        TestBackend.waitFor(() -> hot.getChildFragmentManager().getFragments().size() > 0);
        ((LinearLayout) hot.getView().findViewById(R.id.home_hot_rank_types)).getChildAt(2).performClick();
        ViewPager pager = hot.getView().findViewById(R.id.home_hot_pager);
        pager.setCurrentItem(3);
        Fragment beauty = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        TestBackend.waitFor(() -> beauty.getView() != null);
        HotListTypeCommodityAdapter adapter = (HotListTypeCommodityAdapter) ((RecyclerView) beauty.getView().findViewById(R.id.recycler_commodity)).getAdapter();
        TestBackend.waitFor(() -> adapter.getItemCount() == 4 && "烟酰胺美白精华液30ml".equals(adapter.getDataList().get(0).getTitle()));

        // Recreated by the system, the restored category page lists that category only
        host.recreate();
        Fragment restored = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView again = TestBackend.pagerPage(restored.getChildFragmentManager(), R.id.home_hot_pager, 3).findViewById(R.id.recycler_commodity);
        TestBackend.waitFor(() -> again.getAdapter().getItemCount() == 4);
    }

    @Test
    public void douyinFeedPagesAndItsVideoPageGoesOnFromTheLoadedList() throws Exception {
        DouQuanListActivity activity = Robolectric.buildActivity(DouQuanListActivity.class).setup().get();
        RecyclerView feed = activity.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> feed.getAdapter().getItemCount() == 10);
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 8000);
        feed.findViewHolderForAdapterPosition(3).itemView.performClick();
        List<DouQuanBean.ListBean> cached = DataCacheUtils.readCache(activity, DouQuanBean.ListBean.class);
        assertEquals(10, cached.size());

        // The video page, opened as PageManager.openDouQuanVideoPage opens it
        Intent intent = new Intent(activity, LiveRoomActivity.class).putExtra("page", 1).putExtra("position", 3).putExtra("cat_id", 0);
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
        RecyclerView videos = room.findViewById(R.id.recyclerView);
        assertEquals(10, videos.getAdapter().getItemCount());
        assertTrue(((ShipRefreshLayout) room.findViewById(R.id.refreshLayout)).autoLoadMore());
        TestBackend.waitFor(() -> ((BaseQuickAdapter) videos.getAdapter()).getData().size() == 12);
    }

    @Test
    public void aGoodsTappedOnTheVideoPageOpensItsDetail() throws Exception {
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class).setup().get();
        RecyclerView videos = room.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> videos.getAdapter().getItemCount() == 10);
        videos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 1080, 8000);
        videos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(room).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("冰丝防晒袖套男女款", ((CommodityInfoBean) detail.getSerializableExtra("commodity_info")).getTitle());
        assertEquals("900002", ((CommodityInfoBean) detail.getSerializableExtra("commodity_info")).getOrigin_id());
    }

    @Test
    public void materialTabShowsTheMaterialsOfEachType() throws Exception {
        HomeMaterialFragment material = open(HomeMaterialFragment.newInstance(0, false));
        SlidingTabLayout types = material.getView().findViewById(R.id.home_material_tab);
        TestBackend.waitFor(() -> types.getTabCount() == 3);
        // The first type (goods materials) opens on its "全部" page: the materials of both sub-types
        TestBackend.waitFor(() -> material.getChildFragmentManager().getFragments().size() > 0);
        Fragment total = material.getChildFragmentManager().getFragments().get(0);
        TestBackend.waitFor(() -> total.getChildFragmentManager().getFragments().size() > 0);
        RecyclerView list = total.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 4);

        // Recreated by the system, the "全部" page lists the same materials
        host.recreate();
        Fragment restored = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        TestBackend.waitFor(() -> restored.getChildFragmentManager().getFragments().size() > 0);
        Fragment restoredTotal = restored.getChildFragmentManager().getFragments().get(0);
        TestBackend.waitFor(() -> restoredTotal.getChildFragmentManager().getFragments().size() > 0);
        RecyclerView restoredList = restoredTotal.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> ((BaseQuickAdapter) restoredList.getAdapter()).getData().size() == 4);
    }
}
