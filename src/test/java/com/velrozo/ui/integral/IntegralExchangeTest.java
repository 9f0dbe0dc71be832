package com.velrozo.ui.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.manager.UserManager;
import com.velrozo.R;
import com.velrozo.TestBackend;
import com.google.gson.JsonObject;
import com.velrozo.ui.integral.adapter.WinningListAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntegralExchangeTest extends IntegralTestBase {

    /** Opens the good's detail, taps exchange and pays on the order page; answers the order page. */
    private SubmitOrderActivity submit(String goodsId) throws Exception {
        IntegralCommodityDetailActivity detail = Robolectric.buildActivity(IntegralCommodityDetailActivity.class,
                intent(IntegralCommodityDetailActivity.class).putExtra("COMMONDITY_ID", goodsId).putExtra("KEY_SOURCE", 0)).setup().get();
        TextView points = detail.findViewById(R.id.tv_integral);
        // Tapping exchange before the points show would act on a detail that has not loaded yet.
        TestBackend.waitFor(() -> points.getText().length() > 0);
        detail.findViewById(R.id.tv_exchange).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), next.getComponent().getClassName());
        SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, next).setup().get();
        // The order page loads the saved address first. The tests call saveAddress beforehand so
        // there is one to show.
        TestBackend.waitFor(() -> ((TextView) order.findViewById(R.id.tv_address)).getText().length() > 0);
        order.findViewById(R.id.tv_pay).performClick();
        return order;
    }

    private void saveAddress() throws Exception {
        // This is the zip code the area picker fills in for this district.
        call("saveTrack", "linkman", "小禾", "link_phone", "13800000001", "address", "广东省广州市天河区体育西路 1 号", "zip_code", "510630");
    }

    @Test
    public void exchangingAGoodTakesItsPointsAndCreatesThePaidOrder() throws Exception {
        backend.login("13800000001");
        saveAddress();
        SubmitOrderActivity order = submit("g1");

        TestBackend.waitFor(order::isFinishing);
        assertEquals(IntegralWithDrawListActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // 1680 starting points less the 800 that g1 costs.
        assertEquals(1680 - 800, score());
        // After one exchange, the first entry of the order list is the new order.
        JsonObject created = call("scoreOrder", "page", "1", "status", "", "page_size", "10").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("g1", created.get("goods_id").getAsString());
        // Status 1 is a paid order. An unpaid one stays at 0.
        assertEquals(1, created.get("status").getAsInt());
    }

    @Test
    public void anExchangeBeyondTheBalanceIsRefusedWithTheServersMessage() throws Exception {
        backend.login("13900000002");
        saveAddress();
        SubmitOrderActivity order = submit("g4");

        TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The server's message names both the cost and the balance and is shown unchanged. The
        // balance and the order list stay untouched.
        assertEquals("积分不足，兑换需要300积分，当前120积分", ShadowToast.getTextOfLatestToast());
        assertEquals(120, score());
        assertEquals(0, call("scoreOrder", "page", "1", "status", "", "page_size", "10").getAsJsonArray("list").size());
    }

    @Test
    public void aGoodWithMoneyStaysUnpaidWhenThePaymentIsCancelled() throws Exception {
        backend.login("13800000001");
        saveAddress();
        SubmitOrderActivity order = submit("g3");
        // g3 costs money as well as points, so a confirmation dialog comes before the payment.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(order::isFinishing);

        // The orders page starts paying the new order: the provider answers cancelled.
        IntegralWithDrawListActivity orders = Robolectric.buildActivity(IntegralWithDrawListActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        waitForRow(orders.findViewById(R.id.recyclerView), "待支付");
        // The points are not taken while the order is unpaid.
        assertEquals(1680, score());
        assertEquals(0, call("scoreOrder", "page", "1", "status", "", "page_size", "10")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void anAddressWithAPickedAreaBecomesTheDeliveryAddress() throws Exception {
        backend.login("13800000001");
        NewAddAddressActivity add = Robolectric.buildActivity(NewAddAddressActivity.class, intent(NewAddAddressActivity.class)).setup().get();
        add.findViewById(R.id.tv_area).performClick();
        // The picker was started for a result. Because the two activities are built separately,
        // its result is handed back by hand.
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, picker.intent).setup().get();
        RecyclerView areas = select.findViewById(R.id.recyclerView);
        // Province, then city, then district. Each row appears only after the previous tap loads
        // the next level.
        for (String area : new String[]{"广东省", "广州市", "天河区"}) {
            waitForRow(areas, area).performClick();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("广东省广州市天河区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        // The zip code is filled in from the picked area.
        assertEquals("510630", ((EditText) add.findViewById(R.id.tv_zip_code)).getText().toString());

        ((EditText) add.findViewById(R.id.tv_name)).setText("小禾");
        ((EditText) add.findViewById(R.id.tv_phone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.tv_address_detail)).setText("体育西路 1 号");
        add.findViewById(R.id.tv_save).performClick();
        TestBackend.waitFor(add::isFinishing);
        JsonObject info = call("getTrackInfo").getAsJsonObject("info");
        // The stored address joins the area and the detail.
        assertEquals("广东省广州市天河区体育西路 1 号", info.get("address").getAsString());
        assertEquals("小禾", info.get("name").getAsString());
    }

    @Test
    public void anAddressWithoutAnAreaIsRefusedLikeTheOtherEmptyFields() {
        // There is no login here. The check runs before any request, so the page shows a toast and
        // stays open.
        NewAddAddressActivity add = Robolectric.buildActivity(NewAddAddressActivity.class, intent(NewAddAddressActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.tv_name)).setText("小禾");
        ((EditText) add.findViewById(R.id.tv_phone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.tv_address_detail)).setText("体育西路 1 号");
        ((EditText) add.findViewById(R.id.tv_zip_code)).setText("510630");
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void pointsBecomeBalanceOnlyInWholeHundreds() throws Exception {
        backend.login("13800000001");
        IntegralWithDrawActivity page = Robolectric.buildActivity(IntegralWithDrawActivity.class, intent(IntegralWithDrawActivity.class)).setup().get();
        TestBackend.waitFor(() -> page.findViewById(R.id.tv_exchange) != null);
        page.findViewById(R.id.tv_exchange).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // 1680 points give 1600 in whole hundreds, worth 16.00 at 1.00 per hundred, leaving 80.
        assertEquals("预计消耗1600积分\n兑换得到16.00金额\n剩余80积分\n是否确认兑换？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> score() == 80);
        // The 16.80 held before plus the 16.00 just exchanged.
        assertEquals("32.80", call("userInfo").getAsJsonObject("userinfo").get("score_money").getAsString());

        // 80 points are short of a hundred: nothing to exchange.
        TestBackend.waitFor(() -> UserManager.getInstance().getUserInfo().getScore() == 80);
        TestBackend.waitFor(() -> "80".equals(((TextView) page.findViewById(R.id.tv_integral)).getText().toString()));
        // The page shows the amount without the trailing zero the server sends.
        assertEquals("32.8", ((TextView) page.findViewById(R.id.tv_monty)).getText().toString());
        page.findViewById(R.id.tv_exchange).performClick();
        TestBackend.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(80, score());
    }

    @Test
    public void theShopListsPointsGoodsAndThoseThatAlsoCostMoney() throws Exception {
        backend.login("13800000001");
        IntegralExchangeActivity shop = Robolectric.buildActivity(IntegralExchangeActivity.class, intent(IntegralExchangeActivity.class)).setup().get();
        RecyclerView goods = shop.findViewById(R.id.recyclerView);
        // A points-only good shows its points with " 积分". One that also costs money shows "积分+",
        // the price and "元".
        assertEquals(Arrays.asList("保温杯 500ml 不锈钢", "800", " 积分"), texts(waitForRow(goods, "保温杯 500ml 不锈钢")));
        assertEquals(Arrays.asList("蓝牙耳机", "500", "积分+", "39.90", "元"), texts(waitForRow(goods, "蓝牙耳机")));
    }

    @Test
    public void aWonPrizeIsClaimedToTheDeliveryAddress() throws Exception {
        backend.login("13800000001");
        saveAddress();
        WinningListActivity winnings = Robolectric.buildActivity(WinningListActivity.class, intent(WinningListActivity.class)).setup().get();
        RecyclerView list = winnings.findViewById(R.id.recyclerView);
        waitForRow(list, "待领奖");
        WinningListAdapter adapter = (WinningListAdapter) list.getAdapter();
        IntegralCommodityDetailActivity detail = Robolectric.buildActivity(IntegralCommodityDetailActivity.class,
                intent(IntegralCommodityDetailActivity.class).putExtra("WIN_ORDER_BEAN", adapter.getItem(0)).putExtra("KEY_SOURCE", 1)).setup().get();
        TextView claim = detail.findViewById(R.id.tv_exchange);
        TestBackend.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_price)).getText().length() > 0);
        assertEquals("立即领奖", claim.getText().toString());
        claim.performClick();
        SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("去领奖", ((TextView) order.findViewById(R.id.tv_pay)).getText().toString());
        order.findViewById(R.id.tv_pay).performClick();

        // The winning list, still open, refreshes to show the claimed prize as awaiting delivery.
        TestBackend.waitFor(() -> row(list, "待发货") != null);
        assertTrue(detail.isFinishing());
    }
}
