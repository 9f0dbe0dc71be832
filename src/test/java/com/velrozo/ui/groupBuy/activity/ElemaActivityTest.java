package com.velrozo.ui.groupBuy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belrovio.config.CommonConstants;
import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.entity.meituan.ElemaShopEntity;
import com.velrozo.ui.groupBuy.GroupBuyFixture;
import com.velrozo.ui.groupBuy.adapter.ElemaListAdapter;
import com.velrozo.ui.groupBuy.fragment.ElemaTypeListFragment_home;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ElemaActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Before
    public void noLocationYet() throws Exception {
        GroupBuyFixture.forgetLocation();
        GroupBuyFixture.cacheCities();
    }

    /** The shops a list shows once loaded (the skeleton gives the list back its adapter). */
    private static List<ElemaShopEntity.ListBean> shopsOf(RecyclerView list) throws Exception {
        TestBackend.waitFor(() -> list.getAdapter() instanceof ElemaListAdapter && list.getAdapter().getItemCount() > 0);
        return ((ElemaListAdapter) list.getAdapter()).getDataList();
    }

    @Test
    public void withoutALocationThePageAsksToLocateThenListsTypesAndTheNearestShops() throws Exception {
        ActivityController<ElemaActivity> controller = Robolectric.buildActivity(ElemaActivity.class).setup();
        ElemaActivity page = controller.get();
        TestBackend.waitFor(() -> page.pageLoading.getOptionButton().getVisibility() == android.view.View.VISIBLE);
        assertEquals("获取不到位置,附近商家无法正常显示。请开启定位权限",
                ((TextView) page.pageLoading.findViewById(R.id.empty_message)).getText().toString());

        GroupBuyFixture.deviceAt(39.9047, 116.3976);
        page.pageLoading.getOptionButton().performClick();
        TestBackend.waitFor(() -> page.viewPager.getAdapter() != null);
        assertEquals("美食", page.viewPager.getAdapter().getPageTitle(0).toString());
        assertEquals("甜品", page.viewPager.getAdapter().getPageTitle(1).toString());

        Fragment food = page.getSupportFragmentManager().getFragments().get(0);
        TestBackend.waitFor(() -> !food.getChildFragmentManager().getFragments().isEmpty());
        RecyclerView all = food.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_commodity);
        List<ElemaShopEntity.ListBean> shops = shopsOf(all);
        // the Beijing shops within reach, nearest first
        assertEquals(4, shops.size());
        assertEquals("庆丰包子铺(前门店)", shops.get(0).getUsable_shop_name());
        // from the located point, which the device gave in WGS-84 (a few metres off after conversion)
        assertEquals(524, Integer.parseInt(shops.get(0).getDistance().replace("m", "")), 3);
        assertEquals("瑞幸咖啡(三里屯店)", shops.get(3).getUsable_shop_name());

        // recreated by the system, the restored 美食 page keeps its sub-types
        int subTypes = ((ViewPager) food.getView().findViewById(R.id.viewPager)).getAdapter().getCount();
        assertTrue(subTypes > 0);
        controller.recreate();
        View restored = TestBackend.pagerPage(controller.get().getSupportFragmentManager(), R.id.viewPager, 0);
        assertEquals(subTypes, ((ViewPager) restored.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void homePreviewLocatesKeepsTheCityAndShowsThreeShops() throws Exception {
        GroupBuyFixture.deviceAt(39.9047, 116.3976);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ElemaTypeListFragment_home preview = ElemaTypeListFragment_home.newInstance("6650");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preview).commitNow();
        List<ElemaShopEntity.ListBean> shops = shopsOf(preview.getView().findViewById(R.id.recycler_commodity));
        assertEquals(3, shops.size());
        assertEquals("北京市", CommonConstants.MeituanLocation.province);
        assertEquals("北京市", CommonConstants.MeituanLocation.city);
        assertEquals("东城区", CommonConstants.MeituanLocation.district);
        assertEquals("1", CommonConstants.MeituanLocation.cityId);
    }
}
