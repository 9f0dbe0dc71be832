package com.velrozo.ui.homePage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrovio.entity.CommodityInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.manager.PageManager;
import com.velrozo.ui.webview.AlibcBeianActivity;
import com.velrozo.ui.webview.ApiLinkH5Activity;
import com.velrozo.ui.webview.widget.CommWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommodityDetailsActivityTest {

    /**
     * The account the backend logs in for tests that need a user.
     */
    private static final String PHONE = "13800000001";

    @Rule
    public TestBackend backend = new TestBackend();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The first seed goods of the platform type. */
    public static CommodityInfoBean goods(TestBackend backend, int type) {
        for (JsonElement item : backend.server().readData("commodity_links.json").getAsJsonObject().getAsJsonArray("goods")) {
            if (item.getAsJsonObject().get("type").getAsInt() == type) {
                return new Gson().fromJson(item, CommodityInfoBean.class);
            }
        }
        throw new AssertionError("no goods of type " + type);
    }

    private CommodityDetailsActivity open(CommodityInfoBean commodity) {
        PageManager.startCommodityDetail(app, commodity);
        return Robolectric.buildActivity(CommodityDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Runs the main looper and its clock until a page is started, or for 3 s of its clock: the page's intent or null. */
    private Intent nextStarted() throws Exception {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            // Real time for background replies, which the looper clock does not advance.
            Thread.sleep(20);
        }
        return null;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailPageShowsTheCommodity() throws Exception {
        backend.login(PHONE);
        CommodityDetailsActivity page = open(goods(backend, 1));

        assertEquals("淘宝 加厚纯棉毛巾 4 条装", text(page, R.id.tv_commodity_title));
        assertEquals("￥19.90", text(page, R.id.tv_commodity_final_price));
        assertEquals("￥39.90", text(page, R.id.tv_commodity_origin_price));
        // The coupon label shows the original price minus the final price: 39.90 - 19.90 = 20.
        assertEquals("券 20元", text(page, R.id.tv_commodity_coupon));
        assertEquals("2.39元", text(page, R.id.tv_commodity_brokerage));
        assertEquals("领券购买", text(page, R.id.tv_commodity_buy));
    }

    @Test
    public void taobaoBuyGoesThroughFilingAndCouponDialogToTheLinkInTheH5Page() throws Exception {
        backend.login(PHONE);
        CommodityDetailsActivity page = open(goods(backend, 1));
        page.findViewById(R.id.tv_commodity_buy).performClick();

        // Not filed yet: the filing page opens the backend's filing web page; opening it files the user.
        Intent filing = nextStarted();
        assertEquals(AlibcBeianActivity.class.getName(), filing.getComponent().getClassName());
        AlibcBeianActivity beian = Robolectric.buildActivity(AlibcBeianActivity.class, filing).setup().get();
        String[] filingUrl = new String[1];
        // A one-element array, since the lambda can only capture effectively final locals.
        TestBackend.waitFor(() -> {
            CommWebView webView = beian.findViewById(R.id.webview);
            return webView != null && (filingUrl[0] = shadowOf((WebView) webView.getView()).getLastLoadedUrl()) != null;
        });
        // Requested directly, because the web view loads nothing here; this request is what files
        // the user.
        HttpURLConnection connection = (HttpURLConnection) new URL(filingUrl[0]).openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();

        // Now that the user is filed, the same click goes to the coupon dialog.
        page.findViewById(R.id.tv_commodity_buy).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("正在前往淘宝", ((TextView) dialog.findViewById(R.id.dialog_tv_title)).getText().toString());
        Intent h5 = nextStarted();
        assertEquals(ApiLinkH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=652310887421&activityId=a1f0c2d9e8b74c6d", h5.getStringExtra("url"));
        // The dialog is closed once the page has opened.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherPlatformsFallBackToTheirLinkInTheH5Page() throws Exception {
        backend.login(PHONE);
        // Platform type, expected url, expected title; the title extra is empty for types 3 and 4.
        String[][] expected = {
                {"3", "https://item.jd.com/100012043978.html?coupon_url=https%3A%2F%2Fcoupon.example.com%2Fjd%2F100012043978", ""},
                {"4", "https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_id=348812907715&goods_sign=E9H2cbQ8aZ1p&customParameters=vz", ""},
                {"9", "https://vip.example.com/product/6919870034.html", "商品详情"}};
        for (String[] platform : expected) {
            open(goods(backend, Integer.parseInt(platform[0]))).findViewById(R.id.tv_commodity_buy).performClick();
            Intent h5 = nextStarted();
            assertEquals(platform[1], h5.getStringExtra("url"));
            assertEquals(platform[2], h5.getStringExtra("title"));
        }
    }

    @Test
    public void closingTheCouponDialogBeforeTheJumpCancelsIt() throws Exception {
        backend.login(PHONE);
        open(goods(backend, 4)).findViewById(R.id.tv_commodity_buy).performClick();
        // Dismissed before the link arrives, so no page may open within the 3 s window.
        ShadowDialog.getLatestDialog().dismiss();

        assertNull(nextStarted());
    }

    @Test
    public void jdItemsOfType1003OpenInKeplerNotInTheH5Page() throws Exception {
        backend.login(PHONE);
        JsonObject item = new Gson().toJsonTree(goods(backend, 3)).getAsJsonObject();
        // The same JD goods, typed 1003: the buy click starts no page here and still closes the
        // dialog.
        item.addProperty("type", 1003);
        open(new Gson().fromJson(item, CommodityInfoBean.class)).findViewById(R.id.tv_commodity_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertNull(nextStarted());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unknownGoodsToastsAndClosesTheDialog() throws Exception {
        backend.login(PHONE);
        JsonObject item = new Gson().toJsonTree(goods(backend, 4)).getAsJsonObject();
        // An origin id the backend has no link for.
        item.addProperty("origin_id", "999");
        open(new Gson().fromJson(item, CommodityInfoBean.class)).findViewById(R.id.tv_commodity_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertNull(nextStarted());
        assertEquals("转链失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareOpensTheSharePageWithPicturesAndText() throws Exception {
        backend.login(PHONE);
        open(goods(backend, 1)).findViewById(R.id.tv_commodity_share).performClick();
        Intent intent = nextStarted();
        assertEquals(CommodityShareActivity.class.getName(), intent.getComponent().getClassName());
        CommodityShareActivity share = Robolectric.buildActivity(CommodityShareActivity.class, intent).setup().get();

        assertEquals(2, ((LinearLayout) share.findViewById(R.id.ll_commodity_share_pics)).getChildCount());
        String text = text(share, R.id.tv_commodity_share_text);
        // The \1 backreference requires the link to end with the same token as the 【口令】 line.
        assertTrue(text, text.matches("加厚纯棉毛巾 4 条装\n【原价】39.90元\n【券后价】19.90元\n复制口令，打开淘宝领券下单\n"
                + "【口令】￥(\\w+)￥\nhttps://s.example.com/tb/\\1"));
        share.findViewById(R.id.tv_commodity_share_go).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the shown text on the clipboard.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void goodsOfTheListsAreBoughtAndShared() throws Exception {
        backend.login(PHONE);
        // 辣条大礼包 of goods.json (deal lists, flash sale), not in commodity_links.json
        CommodityDetailsActivity page = open(new Gson().fromJson(backend.server().readData("goods.json").getAsJsonArray().get(15), CommodityInfoBean.class));
        page.findViewById(R.id.tv_commodity_buy).performClick();
        Intent h5 = nextStarted();
        assertEquals(ApiLinkH5Activity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("url"), h5.getStringExtra("url").contains("goods_id=4100592"));

        page.findViewById(R.id.tv_commodity_share).performClick();
        assertEquals(CommodityShareActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void detailOpenedByIdAndTypeLoadsTheGoods() throws Exception {
        // Only an id and a type are passed, so the page must fetch the goods itself.
        PageManager.startCommodityDetail(app, "600001", 2);
        CommodityDetailsActivity page = Robolectric.buildActivity(CommodityDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> "￥89.00".equals(text(page, R.id.tv_commodity_final_price)));

        assertEquals("天猫 夏季碎花雪纺连衣裙女中长款", text(page, R.id.tv_commodity_title));
        assertEquals("￥129.00", text(page, R.id.tv_commodity_origin_price));
    }

    @Test
    public void aGoodsIdTheBackendDoesNotHaveShowsItsMessage() throws Exception {
        PageManager.startCommodityDetail(app, "999999", 2);
        // Only setup is needed; the backend's message arrives as a toast.
        Robolectric.buildActivity(CommodityDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TestBackend.waitFor(() -> "商品不存在或已下架".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
