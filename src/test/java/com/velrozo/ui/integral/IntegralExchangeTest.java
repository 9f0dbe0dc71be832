package com.velrozo.ui.integral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velrozo.R;
import com.velrozo.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntegralExchangeTest extends IntegralTestBase {

    /** Opens the good's detail, taps exchange and pays on the order page; answers the order page. */
    private SubmitOrderActivity submit(String goodsId) throws Exception {
        IntegralCommodityDetailActivity detail = Robolectric.buildActivity(IntegralCommodityDetailActivity.class,
                intent(IntegralCommodityDetailActivity.class).putExtra("COMMONDITY_ID", goodsId).putExtra("KEY_SOURCE", 0)).setup().get();
        TextView points = detail.findViewById(R.id.tv_integral);
        TestBackend.waitFor(() -> points.getText().length() > 0);
        detail.findViewById(R.id.tv_exchange).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), next.getComponent().getClassName());
        SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, next).setup().get();
        TestBackend.waitFor(() -> ((TextView) order.findViewById(R.id.tv_address)).getText().length() > 0);
        order.findViewById(R.id.tv_pay).performClick();
        return order;
    }

    private void saveAddress() throws Exception {
        call("saveTrack", "linkman", "小禾", "link_phone", "13800000001", "address", "广东省广州市天河区体育西路 1 号", "zip_code", "510630");
    }

    @Test
    public void exchangingAGoodTakesItsPointsAndCreatesThePaidOrder() throws Exception {
        backend.login("13800000001");
        saveAddress();
        SubmitOrderActivity order = submit("g1");

        TestBackend.waitFor(order::isFinishing);
        assertEquals(IntegralWithDrawListActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1680 - 800, score());
        JsonObject created = call("scoreOrder", "page", "1", "status", "", "page_size", "10").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("g1", created.get("goods_id").getAsString());
        assertEquals(1, created.get("status").getAsInt());
    }

    @Test
    public void anExchangeBeyondTheBalanceIsRefusedWithTheServersMessage() throws Exception {
        backend.login("13900000002");
        saveAddress();
        SubmitOrderActivity order = submit("g4");

        TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("积分不足，兑换需要300积分，当前120积分", ShadowToast.getTextOfLatestToast());
        assertEquals(120, score());
        assertEquals(0, call("scoreOrder", "page", "1", "status", "", "page_size", "10").getAsJsonArray("list").size());
    }
}
