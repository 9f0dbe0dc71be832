package com.velrozo.ui.groupBuy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.config.CommonConstants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.entity.meituan.SeckillTabListEntity;
import com.velrozo.ui.groupBuy.GroupBuyFixture;

import java.util.List;

import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MeituanSeckillActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void withoutASavedCityThePageLocatesAndListsTheSessionsAndTheRunningOnesDeals() throws Exception {
        GroupBuyFixture.forgetLocation();
        GroupBuyFixture.cacheCities();
        GroupBuyFixture.deviceAt(39.9047, 116.3976);
        ActivityController<MeituanSeckillActivity> controller = Robolectric.buildActivity(MeituanSeckillActivity.class).setup();
        MeituanSeckillActivity page = controller.get();
        TestBackend.waitFor(() -> page.viewpager.getAdapter() != null);
        assertEquals("1", CommonConstants.MeituanLocation.cityId);
        assertEquals("北京市", CommonConstants.MeituanLocation.province);
        assertEquals("东城区", CommonConstants.MeituanLocation.district);
        assertEquals(4, page.viewpager.getAdapter().getCount());
        assertEquals("热抢中", page.viewpager.getAdapter().getPageTitle(0).toString());

        Fragment first = page.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = first.getView().findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() > 0);
        @SuppressWarnings("unchecked")
        List<SeckillTabListEntity.ListBean> deals = ((BaseQuickAdapter) list.getAdapter()).getData();
        assertTrue(deals.size() >= 2);
        // the city's deals only, nearest shop first: the KTV lies farthest
        assertEquals("KTV欢唱2小时", deals.get(deals.size() - 1).getTitle());
        for (SeckillTabListEntity.ListBean deal : deals) {
            assertTrue(!deal.getTitle().startsWith("小南国"));
        }

        // recreated by the system, the restored running session lists its deals again
        controller.recreate();
        RecyclerView again = TestBackend.pagerPage(controller.get().getSupportFragmentManager(), R.id.flash_sale_viewpager, 0)
                .findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> ((BaseQuickAdapter) again.getAdapter()).getData().size() == deals.size());
    }

    @Test
    public void withoutALocationThePageShowsTheNoLocationMessageAndLocatesAgainOnRetry() throws Exception {
        GroupBuyFixture.forgetLocation();
        GroupBuyFixture.cacheCities();
        MeituanSeckillActivity page = Robolectric.buildActivity(MeituanSeckillActivity.class).setup().get();
        TextView message = page.findViewById(R.id.empty_message);
        TestBackend.waitFor(() -> message.isShown());
        assertEquals("获取不到位置,附近商家无法正常显示。请开启定位权限", message.getText().toString());
        assertNull(CommonConstants.MeituanLocation.province);

        GroupBuyFixture.deviceAt(39.9047, 116.3976);
        page.findViewById(R.id.empty_option).performClick();
        TestBackend.waitFor(() -> page.viewpager.getAdapter() != null);
        assertTrue(!message.isShown());
    }
}
