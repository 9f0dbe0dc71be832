package com.velrozo.ui.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.util.DataCacheUtils;
import com.belrovio.util.JsonUtils;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.RecyclerViewBaseAdapter;
import com.belrovio.widget.ShipRefreshLayout;
import com.belrovio.widget.TitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.entity.classify.CommodityClassifyEntity;
import com.velrozo.ui.robot.fragment.RobotSelectCommodityFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
public class RobotScreensTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private static <A extends Activity> A start(Class<A> screen) {
        A activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    private static List<CommodityInfoBean> rows(View parent) {
        RecyclerView list = parent.findViewById(R.id.recycler_commodity);
        return ((RecyclerViewBaseAdapter<CommodityInfoBean>) list.getAdapter()).getDataList();
    }

    private static List<String> ids(List<CommodityInfoBean> rows) {
        List<String> ids = new ArrayList<>();
        for (CommodityInfoBean row : rows) {
            ids.add(row.getOrigin_id());
        }
        return ids;
    }

    @Test
    public void robotHomeSwitchesLoginStateAndOpensItsPages() {
        RobotHomeActivity home = start(RobotHomeActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_robot_no_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_robot_has_login).getVisibility());
        assertFalse(home.findViewById(R.id.robot_select_commodity).isClickable());
        assertFalse(home.findViewById(R.id.robot_stop_send).isClickable());

        click(home, R.id.root_user_login);
        assertEquals(View.GONE, home.findViewById(R.id.layout_robot_no_login).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_robot_has_login).getVisibility());
        assertTrue(home.findViewById(R.id.robot_stop_send).isClickable());
        click(home, R.id.robot_select_commodity);
        assertEquals(RobotSelectCommodityActivity.class.getName(), nextScreen(home));
        click(home, R.id.robot_balance_Recharge);
        assertEquals(RechargeActivity.class.getName(), nextScreen(home));
        click(home, R.id.robot_balance_buy);
        assertEquals(RobotBuyActivity.class.getName(), nextScreen(home));

        click(home, R.id.root_user_quit);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_robot_no_login).getVisibility());
        assertFalse(home.findViewById(R.id.robot_select_commodity).isClickable());
    }

    @Test
    public void selectCommodityShowsFeaturedAndCategoryGoodsPerTab() throws Exception {
        // The category util answers from its cache once any earlier run has cached the categories.
        JsonObject categories = new JsonObject();
        categories.add("list", backend.server().readData("categories.json").getAsJsonObject().get("list"));
        DataCacheUtils.saveCache(RuntimeEnvironment.getApplication(),
                Collections.singletonList(JsonUtils.fromJson(categories.toString(), CommodityClassifyEntity.class)));
        ActivityController<RobotSelectCommodityActivity> controller = Robolectric.buildActivity(RobotSelectCommodityActivity.class).setup();
        RobotSelectCommodityActivity screen = controller.get();
        List<RobotSelectCommodityFragment> tabs = new ArrayList<>();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RobotSelectCommodityFragment) {
                tabs.add((RobotSelectCommodityFragment) fragment);
            }
        }
        assertEquals(2, tabs.size());
        RobotSelectCommodityFragment group = tabs.get(0);
        SlidingTabLayout types = group.getView().findViewById(R.id.robot_select_tab_type);
        TestBackend.waitFor(() -> types.getTabCount() == 1 + categories.getAsJsonArray("list").size());
        ViewPager pager = group.getView().findViewById(R.id.robot_select_viewPager);
        assertEquals("精选", pager.getAdapter().getPageTitle(0));
        assertEquals("女装", pager.getAdapter().getPageTitle(1));

        List<Fragment> pages = group.getChildFragmentManager().getFragments();
        // 精选 is the hot list by sales; 女装 (category 1) lists its goods for the WeChat group tab.
        TestBackend.waitFor(() -> rows(pages.get(0).getView()).size() == 10 && rows(pages.get(1).getView()).size() == 4);
        List<CommodityInfoBean> featured = rows(pages.get(0).getView());
        for (int i = 1; i < featured.size(); i++) {
            assertTrue(Double.parseDouble(featured.get(i - 1).getSales_num()) >= Double.parseDouble(featured.get(i).getSales_num()));
        }
        assertEquals(Arrays.asList("600001", "600002", "600003", "600004"), ids(rows(pages.get(1).getView())));

        TitleBar bar = screen.findViewById(R.id.mytitlebar);
        bar.getActionText().performClick();
        assertEquals(RobotTimeSetActivity.class.getName(), nextScreen(screen));

        // recreated by the system, the restored group tab's 女装 page lists its goods again
        controller.recreate();
        Fragment restored = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        View women = TestBackend.pagerPage(restored.getChildFragmentManager(), R.id.robot_select_viewPager, 1);
        TestBackend.waitFor(() -> ids(rows(women)).equals(Arrays.asList("600001", "600002", "600003", "600004")));
    }

    @Test
    public void selectedListPagesTheUsersSelectionAndOpensCopyDetails() throws Exception {
        backend.login("13800000001");
        RobotSelectedListActivity screen = start(RobotSelectedListActivity.class);
        View content = screen.findViewById(android.R.id.content);
        TestBackend.waitFor(() -> rows(content).size() == 10);
        assertEquals("600001", rows(content).get(0).getOrigin_id());

        ShipRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoLoadMore());
        TestBackend.waitFor(() -> rows(content).size() == 12);
        assertEquals("600007", rows(content).get(11).getOrigin_id());
        assertTrue(refresh.autoLoadMore());
        TestBackend.waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(content).size());

        RecyclerView list = screen.findViewById(R.id.recycler_commodity);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(CopyDetailsActivity.class.getName(), nextScreen(screen));
        CopyDetailsActivity details = start(CopyDetailsActivity.class);
        assertEquals("文案详情", ((TitleBar) details.findViewById(R.id.mytitlebar)).getTitleView().getText().toString());
    }

    @Test
    public void selectedListWithoutLoginShowsTheRefusalAndReloadsAfterLogin() throws Exception {
        RobotSelectedListActivity screen = start(RobotSelectedListActivity.class);
        View content = screen.findViewById(android.R.id.content);
        EmptyView empty = screen.findViewById(R.id.pageLoading);
        TestBackend.waitFor(() -> findText(empty, "登录已失效，请重新登录") != null);
        assertTrue(rows(content).isEmpty());

        backend.login("13800000002");
        empty.getOptionButton().performClick();
        TestBackend.waitFor(() -> rows(content).size() == 10);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void timeSettingsShowWhatThePickersChose() throws Exception {
        RobotTimeSetActivity screen = start(RobotTimeSetActivity.class);
        click(screen, R.id.robot_weixin_time);
        AlertDialog range = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) range.findViewById(R.id.dialog_np_start_hour)).setValue(9);
        ((NumberPicker) range.findViewById(R.id.dialog_np_end_minute)).setValue(30);
        range.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("09:00-22:30", ((TextView) screen.findViewById(R.id.robot_weixin_time)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.robot_weixin_circle_time)).getText().toString());

        click(screen, R.id.robot_weixin_circle_time_interval);
        AlertDialog interval = (AlertDialog) ShadowDialog.getLatestDialog();
        interval.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("30分钟", ((TextView) screen.findViewById(R.id.robot_weixin_circle_time_interval)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.robot_weixin_time_interval)).getText().toString());
    }

    @Test
    public void rechargeButtonFollowsTheSelectedAmounts() {
        RechargeActivity screen = start(RechargeActivity.class);
        ViewGroup tiles = screen.findViewById(R.id.flowLayout1);
        View button = screen.findViewById(R.id.tv_goto_recharge);
        assertEquals(6, tiles.getChildCount());
        assertFalse(button.isClickable());
        tiles.getChildAt(0).performClick();
        tiles.getChildAt(2).performClick();
        tiles.getChildAt(0).performClick();
        assertTrue("one amount is still selected", button.isClickable());
        tiles.getChildAt(2).performClick();
        assertFalse(button.isClickable());
    }

    @Test
    public void buyMarksTheYearlyPlansAndEnablesBuyingOnceOneIsChosen() {
        RobotBuyActivity screen = start(RobotBuyActivity.class);
        ViewGroup plans = screen.findViewById(R.id.flowLayout1);
        View button = screen.findViewById(R.id.tv_goto_buy);
        for (int i = 0; i < plans.getChildCount(); i++) {
            View plan = plans.getChildAt(i);
            assertEquals(((TextView) plan.findViewById(R.id.fl_item_tv)).getText().toString().startsWith("年版") ? View.VISIBLE : View.GONE,
                    plan.findViewById(R.id.fl_item_tv_des).getVisibility());
        }
        assertFalse(button.isClickable());
        plans.getChildAt(1).performClick();
        assertTrue(button.isClickable());
        plans.getChildAt(1).performClick();
        assertFalse(button.isClickable());
    }

    private static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
