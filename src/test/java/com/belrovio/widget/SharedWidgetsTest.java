package com.belrovio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrovio.R;
import com.belrovio.entity.common.ImageEntity;
import com.belrovio.model.net.callback.HttpResponseCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {

    /**
     * Positions reported by the banner's click listener, in click order.
     */
    private final List<Integer> clicks = new ArrayList<>();

    /** A banner of three images on a screen, as the home and college pages set it up. */
    private ShipImageViewPager banner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShipImageViewPager banner = new ShipImageViewPager(activity);
        activity.setContentView(banner, new FrameLayout.LayoutParams(400, 200));
        banner.setAutoSize(false);
        banner.setImageResources(new ArrayList<>(Arrays.asList(new ImageEntity("a.png"), new ImageEntity("b.png"),
                new ImageEntity("c.png"))), (position, imageView) -> clicks.add(position));
        // Runs whatever the banner posted while taking its images, before the tests look at pages
        // and dots.
        ShadowLooper.idleMainLooper();
        return banner;
    }

    /**
     * The page on screen is the child whose left edge equals the pager's scroll offset. The test
     * fails if no child matches.
     */
    private ImageView shownImage(ShipViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return (ImageView) child;
            }
        }
        throw new AssertionError("no page on screen");
    }

    @Test
    public void bannerShowsItsImagesAndItsDotFollowsThePage() {
        ShipImageViewPager banner = banner();
        ShipViewPager pager = banner.findViewById(R.id.adv_pager);
        ViewGroup dots = banner.findViewById(R.id.viewGroup);
        // The pager's children are only the pages it has built, so their number is not checked.
        // The dots match the three images, and the first dot starts selected.
        assertTrue(pager.getChildCount() > 0);
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());

        // One page on, without animation: exactly one dot, the next one, is selected.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);

        assertFalse(dots.getChildAt(0).isSelected());
        assertTrue(dots.getChildAt(1).isSelected());
        assertFalse(dots.getChildAt(2).isSelected());
    }

    @Test
    public void bannerClickReportsTheImageIndexAcrossTheLoop() {
        ShipImageViewPager banner = banner();
        ShipViewPager pager = banner.findViewById(R.id.adv_pager);
        // Four pages on from the first image of three is the second image.
        pager.setCurrentItem(pager.getCurrentItem() + 4, false);
        ShadowLooper.idleMainLooper();

        shownImage(pager).performClick();

        // The click reports the image index, not the pager's item index.
        assertEquals(Arrays.asList(1), clicks);
    }

    @Test
    public void codeButtonCountsDownAndCanBePressedAgainAfterTheEnd() {
        TimeButton button = new TimeButton(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");

        // 50s after 10 s means the count starts at 60. While counting, the button is disabled and
        // its status is 1.
        button.start();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("50s", button.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals(1, button.getStatus());

        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // At the end the button gets back its original text and becomes enabled, status 0, so it
        // can be started again.
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals(0, button.getStatus());

        button.start();
        assertFalse(button.isEnabled());
    }

    @Test
    public void emptyViewRetryShowsLoadingAndCallsTheScreenBack() {
        EmptyView emptyView = new EmptyView(RuntimeEnvironment.getApplication());
        int[] reloads = {0};
        emptyView.setOnReloadListener(() -> reloads[0]++);
        // The not-connected code, even with an empty message, shows the error layout whose option
        // button retries.
        emptyView.setErrorCode(HttpResponseCode.ERROR_NOT_CONNECTED, "");

        // One retry calls the screen back exactly once, shows the progress view and hides the
        // error layout.
        emptyView.getOptionButton().performClick();

        assertEquals(1, reloads[0]);
        assertEquals(View.VISIBLE, emptyView.findViewById(R.id.empty_progress).getVisibility());
        assertEquals(View.GONE, emptyView.findViewById(R.id.empty_error_layout).getVisibility());
    }
}
