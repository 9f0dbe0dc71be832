package com.velrozo.ui.homePage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.entity.SlideEyeEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.entity.UserEntity;
import com.belrovio.entity.common.RouteInfoBean;
import com.belrovio.manager.AppConfigManager;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.DataCacheUtils;
import com.belrovio.util.JsonUtils;
import com.belrovio.widget.RecyclerViewBaseAdapter;
import com.belrovio.widget.TitleBar;
import com.velrozo.AppConstants;
import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.backend.BackendServer;
import com.velrozo.entity.home.CustomEyeCollectCacheBean;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.classify.PlateCommodityTypeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return activity;
    }

    private static void clickItem(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object goods : ((RecyclerViewBaseAdapter<?>) list.getAdapter()).getDataList()) {
            titles.add(((com.belrovio.entity.CommodityInfoBean) goods).getTitle());
        }
        return titles;
    }

    @Test
    public void searchListsTheGoodsHoldingEveryWordOfTheKeyword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommoditySearchActivity.class).putExtra("keyword", "耳机");
        CommoditySearchActivity activity = start(CommoditySearchActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.home_search_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("无线蓝牙耳机半入耳式降噪", titles(list).get(0));

        ((EditText) activity.findViewById(R.id.home_search_input)).setText("头戴 蓝牙");
        activity.findViewById(R.id.home_search_go).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("头戴式蓝牙耳机重低音", titles(list).get(0));

        ((EditText) activity.findViewById(R.id.home_search_input)).setText("  ");
        activity.findViewById(R.id.home_search_go).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eyeEditorSavesTheChosenEntriesButNoDuplicateNorMoreThanTheMaximum() throws Exception {
        AppConfigManager.getInstance().setSlideEyeEntity(JsonUtils.fromJson("{\"list\":[{\"name\":\"购物\",\"extends\":["
                + "{\"type\":\"native\",\"page\":\"A\",\"name\":\"a\"},{\"type\":\"native\",\"page\":\"B\",\"name\":\"b\"},"
                + "{\"type\":\"native\",\"page\":\"C\",\"name\":\"c\"},{\"type\":\"native\",\"page\":\"D\",\"name\":\"d\"},"
                + "{\"type\":\"native\",\"page\":\"E\",\"name\":\"e\"}]}]}", SlideEyeEntity.class), "com.huajuanlife.app");
        AppConstants.eyeCollectRowCount = 1;
        try {
            CustomEyeEditActivity activity = start(CustomEyeEditActivity.class, null);
            ViewGroup sections = activity.findViewById(R.id.empty_layout);
            RecyclerView choices = sections.getChildAt(sections.getChildCount() - 1).findViewById(R.id.list_custom);
            clickItem(choices, 1);
            clickItem(choices, 1);
            assertEquals("不能重复添加哦~", ShadowToast.getTextOfLatestToast());
            clickItem(choices, 0);
            clickItem(choices, 3);
            clickItem(choices, 2);
            clickItem(choices, 4);
            // One row of five, less one place
            assertEquals("不能再加啦!", ShadowToast.getTextOfLatestToast());

            ((View) activity.findViewById(R.id.title_bar_action)).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            List<String> saved = new ArrayList<>();
            for (RouteInfoBean entry : DataCacheUtils.readCache(activity, CustomEyeCollectCacheBean.class).get(0).getList()) {
                saved.add(entry.getName());
            }
            assertEquals("[b, a, d, c]", saved.toString());
            assertTrue(activity.isFinishing());
        } finally {
            AppConstants.eyeCollectRowCount = 0;
        }
    }

    @Test
    public void diyTextIsSavedForTheUser() throws Exception {
        backend.login("13800001111");
        DiyTextActivity activity = start(DiyTextActivity.class, null);
        ((EditText) activity.findViewById(R.id.et_content)).setText("  好物分享 ");
        activity.findViewById(R.id.tv_save).performClick();
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("好物分享", UserManager.getInstance().getUserInfo().getDiy_text());

        final UserEntity[] answer = new UserEntity[1];
        RequestManager.userInfo(new SimpleHttpCallback<UserEntity>(activity) {
            @Override
            public void success(UserEntity entity) {
                answer[0] = entity;
            }
        });
        TestBackend.waitFor(() -> answer[0] != null);
        assertEquals("好物分享", answer[0].getUserinfo().getDiy_text());
    }

    @Test
    public void editorsRecommendationShowsItsArticleAuthorAndGoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorsRecommendDetailsActivity.class)
                .putExtra(EditorsRecommendDetailsActivity.EXTRA_ARTICLE_ID, "3")
                .putExtra(EditorsRecommendDetailsActivity.EXTRA_ARTICLE_TITLE, "通勤降噪耳机怎么选")
                .putExtra(EditorsRecommendDetailsActivity.EXTRA_ARTICLE_BANNER, "");
        EditorsRecommendDetailsActivity activity = start(EditorsRecommendDetailsActivity.class, intent);
        assertEquals("通勤降噪耳机怎么选", ((TextView) activity.findViewById(R.id.selected_topics_title)).getText().toString());
        TextView author = activity.findViewById(R.id.selected_topics_name);
        TestBackend.waitFor(() -> "数码老张".equals(author.getText().toString()));
        assertEquals("2311阅读", ((TextView) activity.findViewById(R.id.selected_topics_read_times)).getText().toString());
        RecyclerView goods = activity.findViewById(R.id.daren_recycler_view);
        assertEquals(3, goods.getAdapter().getItemCount());

        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        View showGoods = activity.findViewById(R.id.goto_show_daren_list);
        assertEquals(View.VISIBLE, showGoods.getVisibility());
        showGoods.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.daren_commodity_layout).getVisibility());
    }

    @Test
    public void aRouteToAPlateOpensItsTitledGoods() throws Exception {
        // The first page is answered only after the back-to-top event has come in
        BackendServer.Handler plateGoods = backend.server().handler("plateGoodsList");
        CountDownLatch topped = new CountDownLatch(1);
        backend.server().handle("plateGoodsList", request -> {
            try {
                topped.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return plateGoods.handle(request);
        });
        PageManager.openRoute(RuntimeEnvironment.getApplication(), new RouteInfoBean("native", "CommodityPlatePage", "102", "爆款直降"));
        ActivityController<PlateCommodityTypeActivity> controller = Robolectric.buildActivity(PlateCommodityTypeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        PlateCommodityTypeActivity page = controller.get();
        assertEquals("爆款直降", ((TitleBar) page.findViewById(R.id.mytitlebar)).getTitleView().getText().toString());
        EventBus.getDefault().post(new EventBusBean("EVENT_HOME_SUB_TOP"));
        topped.countDown();
        RecyclerView goods = page.findViewById(R.id.recycler_commodity);
        TestBackend.waitFor(() -> goods.getAdapter().getItemCount() == 8);

        // The page the system recreates (its list fragment restored) lists the same plate
        controller.recreate();
        RecyclerView restored = controller.get().findViewById(R.id.recycler_commodity);
        TestBackend.waitFor(() -> restored.getAdapter().getItemCount() == 8);
    }
}
