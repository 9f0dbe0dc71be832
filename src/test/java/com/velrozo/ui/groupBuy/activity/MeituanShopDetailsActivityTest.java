package com.velrozo.ui.groupBuy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belrovio.config.CommonConstants;
import com.velrozo.TestBackend;
import com.velrozo.manager.PageManager;
import com.velrozo.ui.groupBuy.GroupBuyFixture;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeituanShopDetailsActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Clears the location, then saves a city and coordinates near Wangfujing; the distance on the
     * page is measured from them.
     */
    @Before
    public void locateNearWangfujing() {
        GroupBuyFixture.forgetLocation();
        CommonConstants.MeituanLocation.city = "北京";
        CommonConstants.MeituanLocation.latitude = 39.9087;
        CommonConstants.MeituanLocation.longitude = 116.4106;
    }

    private MeituanShopDetailsActivity open(String shopId) throws Exception {
        // Opened the way the app opens it, then built from the intent PageManager started.
        PageManager.openMeituanShopPage(RuntimeEnvironment.getApplication(), shopId, "1", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MeituanShopDetailsActivity page = Robolectric.buildActivity(MeituanShopDetailsActivity.class, intent).setup().get();
        // Waits for the load to end; an unknown shop also ends it, with a toast.
        TestBackend.waitFor(() -> page.pageLoading.getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void shopShowsItsInfoDistanceCouponsAndMeals() throws Exception {
        MeituanShopDetailsActivity page = open("s1");
        assertEquals("老北京涮肉(王府井店)", page.tv_shop_name.getText().toString());
        assertEquals("4.6", page.tv_shop_rate.getText().toString());
        assertEquals(4.6f, page.shop_ratingBar.getRating(), 0.05f);
        assertEquals("火锅", page.tv_shop_tag1.getText().toString());
        assertEquals("王府井", page.tv_shop_tag2.getText().toString());
        // Distance from the saved coordinates to the shop.
        assertEquals("距您513m", page.tv_shop_des.getText().toString());
        assertEquals(View.VISIBLE, page.meituan_map_navigation.getVisibility());
        // One coupon and one meal, each in its own list.
        assertEquals(1, page.quan_recyclerView.getAdapter().getItemCount());
        assertEquals(1, page.group_buy_recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.view_quan.getVisibility());
    }

    @Test
    public void aShopWithoutCouponsHidesThatPartAndAnUnknownShopSaysSo() throws Exception {
        MeituanShopDetailsActivity page = open("s5");
        assertEquals(View.GONE, page.view_quan.getVisibility());
        assertEquals(View.VISIBLE, page.view_group_buy.getVisibility());

        // The unknown shop's page still finishes loading, then reports that no shop was found.
        open("nope");
        assertEquals("没有店铺信息", ShadowToast.getTextOfLatestToast());
    }
}
