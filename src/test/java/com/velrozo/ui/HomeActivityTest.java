package com.velrozo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.ui.user.LoginActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private ActivityController<HomeActivity> controller;

    private HomeActivity start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Runs the work posted to the main looper, so pages and tabs are set up before anything is
        // read.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Its pages stay subscribed to app events until it is destroyed. */
    @After
    public void destroy() {
        controller.destroy();
    }

    private static void clickTab(HomeActivity home, int position) {
        ((ViewGroup) home.findViewById(R.id.tab_main)).getChildAt(position).performClick();
        // A tab click posts its work, so the looper is drained before the pager is checked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void mineTabAsksALoggedOutUserToLogInThroughTheRouteTable() {
        HomeActivity home = start();
        ViewPager pager = home.findViewById(R.id.home_viewpager);
        // Five pages, indices 0 to 4; index 4 is the mine tab.
        assertEquals(5, pager.getAdapter().getCount());

        clickTab(home, 1);
        assertEquals(1, pager.getCurrentItem());

        clickTab(home, 4);
        // The mine tab leaves the pager on the page it was on and starts the login screen instead.
        assertEquals(1, pager.getCurrentItem());
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void mineTabOpensForALoggedInUser() throws Exception {
        // The login comes before start(), so the home sees a logged-in user from its first frame.
        backend.login("13800000001");
        HomeActivity home = start();
        clickTab(home, 4);
        assertEquals(4, ((ViewPager) home.findViewById(R.id.home_viewpager)).getCurrentItem());
    }
}
