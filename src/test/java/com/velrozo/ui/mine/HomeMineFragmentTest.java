package com.velrozo.ui.mine;

import static com.velrozo.ui.mine.MineScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.ui.mine.fragment.HomeMineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The "mine" tab, hosted as HomeActivity hosts its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMineFragmentTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Each call hosts a fresh fragment in a new bare activity. commitNow makes the view exist by
     * the time it is returned.
     */
    private View open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeMineFragment fragment = new HomeMineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void showsLoggedInUserEarningsMenuFromConfigAndUnreadCount() throws Exception {
        backend.login("13800000001");
        View view = open();
        TextView badge = view.findViewById(R.id.tv_msg_count);
        // The menus and the unread badge arrive separately, so the test waits for both before
        // asserting.
        TestBackend.waitFor(() -> texts(view).contains("我的订单") && badge.getVisibility() == View.VISIBLE);

        assertEquals("4", badge.getText().toString());
        assertTrue(texts(view).containsAll(java.util.Arrays.asList("小禾", "邀请码：V00001", "超级会员", "268.50", "昨日预估3.45",
                "我的工具", "我的粉丝", "更多服务", "常见问题")));
    }

    @Test
    public void cachedConfigIsDrawnAtOnceAndKeptWhenServerReportsNoChange() throws Exception {
        backend.login("13800000001");
        View first = open();
        TestBackend.waitFor(() -> texts(first).contains("我的订单"));

        // The second fragment starts after the first has loaded and cached the config.
        View second = open();
        LinearLayout menus = second.findViewById(R.id.home_mine_emptyLayout);
        // This is asserted without waiting, because the cached menus must already be drawn.
        assertTrue(texts(menus).contains("我的工具"));
        View drawn = menus.getChildAt(0);
        // the server's answer (same hash: no data) must not rebuild the menus
        long end = System.currentTimeMillis() + 2000;
        // The wait ends at the first rebuild or after 2 seconds. Only the timeout lets the
        // assertSame pass.
        TestBackend.waitFor(() -> menus.getChildAt(0) != drawn || System.currentTimeMillis() > end);
        assertSame(drawn, menus.getChildAt(0));
    }
}
