package com.velrozo.ui.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.manager.SPManager;
import com.belrovio.manager.UserManager;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonElement;
import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.ui.homePage.activity.CommoditySearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntegralPointsTest extends IntegralTestBase {

    /** The points tab as the home page holds it. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompat views need the app theme, and setting it before super.onCreate makes the
            // window use it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.fl_content);
            setContentView(root);
            // commitNow makes the fragment's views exist by the time setup returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, HomeIntegralFragment.newInstance(0)).commitNow();
        }
    }

    /** A first visit: the recommended section is not known yet. */
    @Before
    public void firstVisit() {
        SPManager.getInstance().putString("INTEGRAL_RECOMMEND_ID", "");
    }

    /**
     * The tab is ready once the sign-in card is visible. The card is looked up again on each try
     * because it is added later.
     */
    private static ActivityController<Host> openTab() throws Exception {
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        View signCard = host.get().findViewById(android.R.id.content);
        TestBackend.waitFor(() -> signCard.findViewById(R.id.ll_sign_root) != null
                && signCard.findViewById(R.id.ll_sign_root).getVisibility() == View.VISIBLE);
        return host;
    }

    private static void settle() throws Exception {
        // Lets 1.5 s of wall-clock time pass inside waitFor, so late answers to the second visit
        // arrive before anything is counted.
        long end = System.currentTimeMillis() + 1500;
        TestBackend.waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Counts the type 1 log entries whose memo starts with 每日签到.
     */
    private int signIns() throws Exception {
        int count = 0;
        for (JsonElement entry : call("scoreLog", "page", "1", "type", "1").getAsJsonArray("list")) {
            count += entry.getAsJsonObject().get("memo").getAsString().startsWith("每日签到") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void signingInAddsTheDaysPointsOnceADay() throws Exception {
        backend.login("13700000001");
        ActivityController<Host> host = openTab();
        // Opening the tab signs in by itself and shows the reward dialog.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog signed = ShadowDialog.getLatestDialog();
        assertEquals("+5积分", ((TextView) signed.findViewById(R.id.dialog_tv_score)).getText().toString());
        assertEquals(5, score());
        RecyclerView days = host.get().findViewById(R.id.recycler_view_sign);
        TestBackend.waitFor(() -> row(days, "已领取") != null);
        assertEquals("第1天", texts(row(days, "已领取")).get(0));

        signed.dismiss();
        // A second visit on the same day must neither add points nor log a second sign-in.
        Robolectric.buildActivity(Host.class).setup().pause();
        settle();
        assertEquals(5, score());
        assertEquals(1, signIns());
        // No new reward dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sharingTheAppClaimsTheTaskRewardOnce() throws Exception {
        backend.login("13700000002");
        ActivityController<Host> host = openTab();
        RecyclerView tasks = host.get().findViewById(R.id.recycler_task);
        waitForRow(tasks, "分享 App 给好友").performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_share_system).performClick();

        // the reward and the visit's sign-in (5)
        TestBackend.waitFor(() -> score() == 25);
        TestBackend.waitFor(() -> texts(row(tasks, "分享 App 给好友")).contains("已完成"));
        // A second claim of the same reward is answered as already claimed, and the balance stays
        // at 25.
        assertEquals("任务奖励已领取", call("dayTask", "type", "7", "stage", "0").get("rsp_msg").getAsString());
        assertEquals(25, score());
    }

    @Test
    public void aSearchCompletesTheSearchTaskAndDoneTasksAreCredited() throws Exception {
        backend.login("13700000003");
        ActivityController<Host> host = openTab();
        waitForRow(host.get().findViewById(R.id.recycler_task), "搜索商品").performClick();
        CommoditySearchActivity search = Robolectric.buildActivity(CommoditySearchActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.home_search_input)).setText("连衣裙");
        search.findViewById(R.id.home_search_go).performClick();
        RecyclerView results = search.findViewById(R.id.home_search_list);
        TestBackend.waitFor(() -> results.getAdapter().getItemCount() > 0);
        // The hot list and share tasks are done straight on the backend, so all three daily tasks
        // are complete.
        call("commodityHotList");
        call("dayTask", "type", "7", "stage", "0");

        CommonTabLayout tabs = host.get().findViewById(R.id.ctl_tab);
        RecyclerView tasks = host.get().findViewById(R.id.recycler_task);
        // The second tab holds the phone binding task, which is already done for this user.
        tabs.getChildAt(1).performClick();
        assertTrue(texts(waitForRow(tasks, "绑定手机号")).contains("已完成"));
        tabs.getChildAt(0).performClick();
        assertTrue(texts(waitForRow(tasks, "完成全部每日任务(3/3)")).contains("已完成"));
        assertTrue(texts(row(tasks, "搜索商品")).contains("已完成"));
        // share, search, hot list, phone, and the visit's sign-in (5)
        TestBackend.waitFor(() -> score() == 20 + 10 + 10 + 100 + 5);
    }

    @Test
    public void theAllDailyTasksRewardIsClaimedOnceFromItsRow() throws Exception {
        backend.login("13700000004");
        // All three daily tasks are done before the tab opens, so its row reads 3/3.
        call("searchGoods", "keyword", "连衣裙");
        call("commodityHotList");
        call("dayTask", "type", "7", "stage", "0");
        ActivityController<Host> host = openTab();
        RecyclerView tasks = host.get().findViewById(R.id.recycler_task);
        waitForRow(tasks, "完成全部每日任务(3/3)").performClick();

        TestBackend.waitFor(() -> texts(row(tasks, "完成全部每日任务(3/3)")).contains("已领取"));
        // share, search, hot list, the visit's sign-in (5) and the 50 of all daily tasks
        TestBackend.waitFor(() -> score() == 20 + 10 + 10 + 5 + 50);
        // Claiming type 13 a second time is refused.
        assertEquals("任务奖励已领取", call("dayTask", "type", "13", "stage", "0").get("rsp_msg").getAsString());
    }

    @Test
    public void tappingABubbleCollectsItsWaitingPoints() throws Exception {
        backend.login("13700000003");
        UnclaimedIntegralActivity page = Robolectric.buildActivity(UnclaimedIntegralActivity.class, intent(UnclaimedIntegralActivity.class)).setup().get();
        TestBackend.waitFor(() -> page.findViewById(R.id.tv_bubble_2) != null && page.findViewById(R.id.tv_bubble_2).getVisibility() == View.VISIBLE);
        // Bubble 2 holds 20 waiting points.
        assertEquals("20\n积分", ((TextView) page.findViewById(R.id.tv_bubble_2)).getText().toString());

        page.findViewById(R.id.tv_bubble_2).performClick();
        // the page takes the next tap once it has the first claim's answer
        TestBackend.waitFor(() -> ((TextView) page.findViewById(R.id.tv_level_integral)).getText().toString().startsWith("20/"));
        // Two waiting entries are still listed after the first claim.
        assertEquals(2, call("waitScoreList").get("total").getAsInt());

        // The timed bubble is ready at first, then counts down to the next one.
        page.findViewById(R.id.tv_bubble_0).performClick();
        // 20 from bubble 2 plus 10 from the timed bubble.
        TestBackend.waitFor(() -> score() == 30);
        // The next timed claim is refused until its countdown ends.
        assertEquals("还未到领取时间", call("checkWaitScore", "type", "1", "score_id", "").get("rsp_msg").getAsString());
    }

    @Test
    public void theLogListsEachChangeAndFiltersTheUsedOnes() throws Exception {
        backend.login("13800000001");
        IntegralDetailActivity page = Robolectric.buildActivity(IntegralDetailActivity.class, intent(IntegralDetailActivity.class)).setup().get();
        RecyclerView log = page.findViewById(R.id.recyclerView);
        // The third text of a log row is the signed amount.
        assertEquals("+1000", texts(waitForRow(log, "新人礼包")).get(2));
        assertEquals("-300", texts(waitForRow(log, "兑换商品：帆布收纳袋")).get(2));

        page.findViewById(R.id.tv_tag).performClick();
        PopupWindow tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The used filter keeps spent points and drops gains.
        waitForRow((RecyclerView) tags.getContentView(), "已使用").performClick();
        TestBackend.waitFor(() -> row(log, "新人礼包") == null);
        assertTrue(row(log, "兑换商品：帆布收纳袋") != null);
    }

    @Test
    public void tappingAMonthFoldsItsRecords() throws Exception {
        backend.login("13800000001");
        IntegralDetailActivity page = Robolectric.buildActivity(IntegralDetailActivity.class, intent(IntegralDetailActivity.class)).setup().get();
        RecyclerView log = page.findViewById(R.id.recyclerView);
        waitForRow(log, "每日任务");
        // The newest month's header is the second child. Unlike a record row, it has no detail
        // text.
        View newestMonth = log.getChildAt(1);
        assertNull(newestMonth.findViewById(R.id.tv_detail_des));

        // The first tap folds this month's records while the older month's 新人礼包 stays. A second
        // tap shows them again.
        newestMonth.performClick();
        assertNull(row(log, "每日任务"));
        assertTrue(row(log, "新人礼包") != null);
        log.getChildAt(1).performClick();
        assertTrue(row(log, "每日任务") != null);
    }

    @Test
    public void theUpgradePageUpgradesOnlyWhenTheNextLevelsTermsAreMet() throws Exception {
        // This user meets the next level's terms, and the page lists that level's rights.
        backend.login("13900000002");
        MineUpgradeActivity page = Robolectric.buildActivity(MineUpgradeActivity.class, intent(MineUpgradeActivity.class)).setup().get();
        TextView rightsTitle = page.findViewById(R.id.tv_hint_title1);
        TestBackend.waitFor(() -> "超级会员专享权益".equals(rightsTitle.getText().toString()));
        waitForRow(page.findViewById(R.id.recycler_view_equity), "自购返佣 60%");
        page.findViewById(R.id.tv_upgrade).performClick();
        // the app has the upgraded user (and has told its pages) before another user logs in
        TestBackend.waitFor(() -> "超级会员".equals(UserManager.getInstance().getUserInfo().getLevel_name()));

        backend.login("13800000001");
        MineUpgradeActivity top = Robolectric.buildActivity(MineUpgradeActivity.class, intent(MineUpgradeActivity.class)).setup().get();
        waitForRow(top.findViewById(R.id.recycler_view_task), "3/10");
        top.findViewById(R.id.tv_upgrade).performClick();
        TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null);
        // Each term is shown as current over required, and the level does not change.
        assertEquals("未满足升级条件：积分1680/5000，直属粉丝3/10，间接粉丝12/30，累计收益268.5/500",
                ShadowToast.getTextOfLatestToast());
        assertEquals("超级会员", call("userInfo").getAsJsonObject("userinfo").get("level_name").getAsString());
    }
}
