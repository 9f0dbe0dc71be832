package com.velrozo.ui.mine;

import static com.velrozo.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belrovio.entity.UserEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.widget.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.AppConstants;
import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.entity.comm.CommonResultEntity;
import com.velrozo.entity.order.OrderListEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.homePage.activity.CommodityDetailsActivity;
import com.velrozo.ui.integral.IntegralWithDrawListActivity;
import com.velrozo.ui.mine.activity.DetailWithDrawActivity;
import com.velrozo.ui.mine.activity.EarningsActivity;
import com.velrozo.ui.mine.activity.EditInfoActivity;
import com.velrozo.ui.mine.activity.FAQActivity;
import com.velrozo.ui.mine.activity.FAQArticleDetailActivity;
import com.velrozo.ui.mine.activity.FindOrderActivity;
import com.velrozo.ui.mine.activity.MsgActivity;
import com.velrozo.ui.mine.activity.MyFansActivity;
import com.velrozo.ui.mine.activity.NormalFAQArticleDetailActivity;
import com.velrozo.ui.mine.activity.OfficialNoticeActivity;
import com.velrozo.ui.mine.activity.OrderListActivity;
import com.velrozo.ui.mine.activity.PersonalConfigActivity;
import com.velrozo.ui.mine.activity.PersonalShopActivity;
import com.velrozo.ui.mine.activity.PlainTitleActivity;
import com.velrozo.ui.mine.activity.SettingActivity;
import com.velrozo.ui.mine.activity.VideoCourseActivity;
import com.velrozo.ui.mine.activity.VideoCourseDetailActivity;
import com.velrozo.ui.mine.activity.WithDrawActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens of the "mine" area, opened with the intents the app builds (PageManager, or what
 * ARouter builds for a route), talking to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * The assertions below expect this user's data: nickname 小禾, 4 unread messages and balance
     * ￥35.20.
     */
    private static final String PHONE = "13800000001";

    @Rule
    public TestBackend backend = new TestBackend();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The texts shown in the view and its children. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * setClass replaces the intent's component, so an intent recorded from the app opens exactly
     * the requested type. setup() takes the activity up to resumed and visible.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Opens the activity that the app started last, with its intent. */
    private <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static void click(Activity activity, int id) {
        // the bindings' debouncing listeners take a click again once the main looper ran
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clickItem(Activity activity, int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The row at the adapter position has a view holder only once it is bound and laid out.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private UserEntity.UserInfo serverUserInfo() throws Exception {
        // The one-element array carries the answer out of the callback. Only success fills it.
        UserEntity[] answer = new UserEntity[1];
        RequestManager.userInfo(new SimpleHttpCallback<UserEntity>(app) {
            @Override
            public void success(UserEntity entity) {
                answer[0] = entity;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0].getUserinfo();
    }

    private int unreadCount() throws Exception {
        CommonResultEntity[] answer = new CommonResultEntity[1];
        RequestManager.messageNoReadCount(new SimpleHttpCallback<CommonResultEntity>(app) {
            @Override
            public void success(CommonResultEntity entity) {
                answer[0] = entity;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0].getNot_read();
    }

    @Test
    public void editingNicknameSavesItOnServerAndForTheApp() throws Exception {
        backend.login(PHONE);
        PageManager.openUserInfoPage(app, 0);
        EditInfoActivity edit = started(EditInfoActivity.class);
        EditText input = edit.findViewById(R.id.et_content);
        assertEquals("小禾", input.getText().toString());

        // Whitespace alone counts as empty. The toast appears and the page stays open.
        input.setText("   ");
        click(edit, R.id.tv_submit);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        input.setText("禾苗");
        click(edit, R.id.tv_submit);
        // Saving goes to the server first, so the page finishes only after the answer.
        waitFor(edit::isFinishing);
        // Both the user cached in the app and the server's record must carry the new name.
        assertEquals("禾苗", UserManager.getInstance().getUserInfo().getNickname());
        assertEquals("禾苗", serverUserInfo().getNickname());
    }

    @Test
    public void faqListsCategoriesWithTheirQuestionsAndArticlesOpenByTag() throws Exception {
        FAQActivity faq = open(FAQActivity.class, new Intent());
        waitFor(() -> texts(faq).contains("怎样邀请好友？"));
        assertTrue(texts(faq).containsAll(Arrays.asList("新手入门", "订单收益", "提现问题")));
        // The first fragment is the first category's page, so it holds that category's questions
        // and not those of 提现问题.
        Fragment first = faq.getSupportFragmentManager().getFragments().get(0);
        assertTrue(texts(first.getView()).contains("如何领券购物？"));
        assertFalse(texts(first.getView()).contains("提现多久到账？"));

        clickItem(faq, 0);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(FAQArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The article id travels as a string extra.
        assertEquals("101", detail.getStringExtra(FAQArticleDetailActivity.EXTRA_ID));

        PageManager.startArticleActivity(app, AppConstants.ArticleTag.TAG_USER_RULE);
        NormalFAQArticleDetailActivity article = started(NormalFAQArticleDetailActivity.class);
        TitleBar title = article.findViewById(R.id.mytitlebar);
        // The title is set only once the article has loaded.
        waitFor(() -> "用户协议".equals(title.getTitleView().getText().toString()));
        WebView web = article.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("欢迎使用本应用"));
    }

    @Test
    public void officialNoticesListAnnouncementsThatOpenById() throws Exception {
        OfficialNoticeActivity notices = open(OfficialNoticeActivity.class, new Intent());
        waitFor(() -> texts(notices).contains("系统升级公告"));
        assertTrue(texts(notices).contains("五一活动结算说明"));
        assertFalse(texts(notices).contains("如何领券购物？"));

        clickItem(notices, 0);
        NormalFAQArticleDetailActivity article = started(NormalFAQArticleDetailActivity.class);
        waitFor(() -> shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("6 月 25 日"));
    }

    @Test
    public void readingEachMessageTabClearsTheUnreadCount() throws Exception {
        backend.login(PHONE);
        // Unread goes 4 → 2 once tab index 2 is shown → 0 after tab 0, because reading a tab marks
        // its messages read.
        assertEquals(4, unreadCount());

        // The "index" extra selects the tab the page opens on.
        MsgActivity messages = open(MsgActivity.class, new Intent().putExtra("index", 2));
        SlidingTabLayout tabs = messages.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getCurrentTab());
        waitFor(() -> texts(messages).containsAll(Arrays.asList("今日爆款：冻干柠檬片蜂蜜水果茶", "新粉丝加入")));
        assertEquals(2, unreadCount());

        tabs.setCurrentTab(0);
        waitFor(() -> texts(messages).contains("收益结算通知"));
        assertEquals(0, unreadCount());
    }

    /** The order numbers listed on the page of that status. */
    private static List<String> orderSns(PlainTitleActivity orders, int status) {
        List<String> sns = new ArrayList<>();
        Fragment list = orders.getSupportFragmentManager().findFragmentById(R.id.mine_content);
        for (Fragment page : list.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("ORDER_STATUS") == status) {
                RecyclerView recycler = page.getView().findViewById(R.id.recyclerView);
                for (Object order : ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData()) {
                    sns.add(((OrderListEntity.OrderInfo) order).getOrder_sn());
                }
            }
        }
        return sns;
    }

    @Test
    public void ordersAreFilteredByTheStatusTab() throws Exception {
        backend.login(PHONE);
        OrderListActivity orders = open(OrderListActivity.class, new Intent());
        // Status 0 lists all four orders in the server's order.
        waitFor(() -> !orderSns(orders, 0).isEmpty());
        assertEquals(Arrays.asList("TB240501001", "JD240503002", "PDD240415003", "TB240410004"), orderSns(orders, 0));

        ((SlidingTabLayout) orders.findViewById(R.id.tabLayout)).setCurrentTab(3);
        // Tab 3 shows the orders with status 4.
        waitFor(() -> !orderSns(orders, 4).isEmpty());
        assertEquals(Arrays.asList("PDD240415003"), orderSns(orders, 4));
        assertTrue(texts(orders).containsAll(Arrays.asList("拼多多 抽纸 24 包", "预估收益 ￥2.10")));
    }

    @Test
    public void anOrderRowOpensItsOwnGoodsWithItsFigures() throws Exception {
        backend.login(PHONE);
        OrderListActivity orders = open(OrderListActivity.class, new Intent());
        waitFor(() -> orderSns(orders, 0).contains("TB240410004"));
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // Without this layout, position 3 may have no view holder, and the click would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        CommodityDetailsActivity detail = started(CommodityDetailsActivity.class);
        waitFor(() -> texts(detail).contains("￥399.00"));
        assertTrue(texts(detail).containsAll(Arrays.asList("￥259.00", "已售 3210")));
        assertTrue(((TextView) detail.findViewById(R.id.tv_commodity_title)).getText().toString().endsWith("运动鞋"));
    }

    @Test
    public void findOrderShowsTheOrdersOfTheNumber() throws Exception {
        backend.login(PHONE);
        FindOrderActivity find = open(FindOrderActivity.class, new Intent());
        // The first load must finish before searching, so that it cannot replace the search
        // results.
        waitFor(() -> !orderSns(find, 0).isEmpty());
        ((EditText) find.findViewById(R.id.et_order_sn)).setText("JD2405");
        click(find, R.id.tv_search);
        // The prefix "JD2405" matches only JD240503002 among the four orders.
        waitFor(() -> orderSns(find, 0).equals(Arrays.asList("JD240503002")));
    }

    @Test
    public void personalShopSettingsAreSavedAndShown() throws Exception {
        backend.login(PHONE);
        PersonalShopActivity shop = open(PersonalShopActivity.class, new Intent());
        TextView title = shop.findViewById(R.id.bar_title);
        waitFor(() -> "小禾的好物小店".equals(title.getText().toString()));

        click(shop, R.id.tv_shop_config);
        ShadowActivity.IntentForResult request = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        PersonalConfigActivity config = open(PersonalConfigActivity.class, request.intent);
        EditText shopTitle = config.findViewById(R.id.et_shop_title);
        EditText shopWx = config.findViewById(R.id.et_shop_wx);
        assertEquals("小禾的好物小店", shopTitle.getText().toString());

        // A WeChat id with a space is refused before anything is sent.
        shopWx.setText("xiao he");
        click(config, R.id.tv_save);
        assertEquals("请填写正确的微信号", ShadowToast.getTextOfLatestToast());

        shopTitle.setText("小禾优选");
        shopWx.setText("xiaohe2025");
        click(config, R.id.tv_save);
        waitFor(config::isFinishing);
        // Robolectric does not deliver results, so the config page's result is handed back to the
        // shop page here.
        shadowOf(shop).receiveResult(request.intent, shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());
        assertEquals("小禾优选", title.getText().toString());

        // A fresh page shows the new title, which proves it was saved on the server.
        PersonalShopActivity reopened = open(PersonalShopActivity.class, new Intent());
        waitFor(() -> "小禾优选".equals(((TextView) reopened.findViewById(R.id.bar_title)).getText().toString()));
    }

    @Test
    public void sharingAShopWithoutSettingsAsksForThemFirst() throws Exception {
        // This user has no shop settings, so the title falls back to 个人商城.
        backend.login("13900000002");
        PersonalShopActivity shop = open(PersonalShopActivity.class, new Intent());
        // A filled shop url marks that the page has loaded.
        waitFor(() -> !((TextView) shop.findViewById(R.id.tv_shop_url)).getText().toString().isEmpty());
        assertEquals("个人商城", ((TextView) shop.findViewById(R.id.bar_title)).getText().toString());

        click(shop, R.id.ll_share_wx);
        assertEquals("请先配置信息", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult request = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(PersonalConfigActivity.class.getName(), request.intent.getComponent().getClassName());
    }

    /** Hears the app's events. */
    public static class Events {
        /**
         * Types are kept in arrival order.
         */
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void on(EventBusBean event) {
            types.add(event.getType());
        }
    }

    @Test
    public void settingsLogoutForgetsTheUserAndTellsThePages() throws Exception {
        backend.login(PHONE);
        SettingActivity settings = open(SettingActivity.class, new Intent());
        assertEquals("小禾", ((TextView) settings.findViewById(R.id.tv_nickname)).getText().toString());
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // Registration spans only the click, and the finally unregisters, so later tests never
            // add to this list.
            click(settings, R.id.tv_logout);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertFalse(UserManager.getInstance().isLogin());
        // pages still subscribed from earlier tests may answer with events of their own
        assertEquals("login_out", events.types.get(0));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void withdrawPageShowsBalanceAndItsRecords() throws Exception {
        backend.login(PHONE);
        // Type 0 is the cash balance. It is shown at once, without waiting for the server.
        WithDrawActivity withdraw = open(WithDrawActivity.class, new Intent().putExtra("type", 0).putExtra("amount", ""));
        assertEquals("￥35.20", ((TextView) withdraw.findViewById(R.id.tv_amount)).getText().toString());

        ((TitleBar) withdraw.findViewById(R.id.mytitlebar)).getActionText().performClick();
        DetailWithDrawActivity records = started(DetailWithDrawActivity.class);
        waitFor(() -> texts(records).contains("余额提现 ￥30.00"));
        assertTrue(texts(records).containsAll(Arrays.asList("余额提现 ￥50.00", "已到账", "审核中")));
    }

    @Test
    public void withdrawingTakesAValidAmountOffTheBalanceAndListsIt() throws Exception {
        backend.login(PHONE);
        WithDrawActivity withdraw = open(WithDrawActivity.class, new Intent().putExtra("type", 0).putExtra("amount", ""));
        waitFor(() -> texts(withdraw).contains("每次提现不低于10元，且须为5元的整数倍，1-3个工作日到账"));
        EditText amount = withdraw.findViewById(R.id.et_amount);
        amount.setText("40");
        // 40 exceeds the balance of 35.20, so the request is refused locally.
        click(withdraw, R.id.tv_withdraw);
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());

        amount.setText("20");
        click(withdraw, R.id.tv_withdraw);
        // 35.20 − 20 = 15.20, and the server must hold the same amount.
        waitFor(() -> texts(withdraw).contains("￥15.20"));
        assertEquals("15.20", serverUserInfo().getCredit());
        ((TitleBar) withdraw.findViewById(R.id.mytitlebar)).getActionText().performClick();
        DetailWithDrawActivity records = started(DetailWithDrawActivity.class);
        waitFor(() -> texts(records).contains("余额提现 ￥20.00"));
    }

    @Test
    public void aPointsBalanceWithdrawalIsListedInThePointsRecords() throws Exception {
        backend.login(PHONE);
        // Type 1 withdraws from the points balance.
        WithDrawActivity withdraw = open(WithDrawActivity.class, new Intent().putExtra("type", 1));
        waitFor(() -> texts(withdraw).contains("每次提现不低于10元，且须为5元的整数倍，1-3个工作日到账"));
        ((EditText) withdraw.findViewById(R.id.et_amount)).setText("10");
        click(withdraw, R.id.tv_withdraw);
        // Taking 10 off the points balance leaves 6.80.
        waitFor(() -> "6.80".equals(serverUserInfo().getScore_money()));
        ((TitleBar) withdraw.findViewById(R.id.mytitlebar)).getActionText().performClick();
        IntegralWithDrawListActivity records = started(IntegralWithDrawListActivity.class);
        ((ViewPager) records.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> texts(records).contains("兑换余额提现￥10.00"));
    }

    @Test
    public void videoCoursesListOpenAndSaveTheirVideo() throws Exception {
        VideoCourseActivity courses = open(VideoCourseActivity.class, new Intent());
        waitFor(() -> texts(courses).contains("新手必看：三分钟上手"));
        RecyclerView list = courses.findViewById(R.id.recyclerView);
        // The click goes to the card's top area, not the row itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rgl_top_bg).performClick();
        VideoCourseDetailActivity video = started(VideoCourseDetailActivity.class);
        assertTrue(video.getIntent().getStringExtra(VideoCourseDetailActivity.VIDEO_URL_KEY).endsWith("/media/course_1.mp4"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_course_down).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("视频已保存至"));
        // The toast ends with the saved file's path. The file must hold the download.
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring("视频已保存至".length())).length() > 0);
    }

    @Test
    public void fansAndEarningsOfTheUser() throws Exception {
        backend.login(PHONE);
        MyFansActivity fans = open(MyFansActivity.class, new Intent());
        waitFor(() -> texts(fans).contains("小林"));
        assertTrue(texts(fans).containsAll(Arrays.asList("阿青", "微信：xiaolin88", "微信：无", "超级会员")));

        EarningsActivity earnings = open(EarningsActivity.class, new Intent());
        waitFor(() -> texts(earnings).contains("￥12.60"));
        // The platform labels carry a trailing space, and the match is exact.
        assertTrue(texts(earnings).containsAll(Arrays.asList("淘宝 ", "京东 ", "￥6.45", "1笔")));
    }
}
