package com.velrozo.ui.college.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velrozo.TestBackend;
import com.velrozo.manager.PageManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollegeTypeListActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void categoryListPagesAndRefreshStartsAgain() throws Exception {
        PageManager.startCollegeListPage(RuntimeEnvironment.getApplication(), "推广技巧", "2");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CollegeTypeListActivity activity = Robolectric.buildActivity(CollegeTypeListActivity.class, intent).setup().get();
        // The first page holds 10 articles.
        TestBackend.waitFor(() -> activity.adapter.getItemCount() == 10);
        assertEquals("推广技巧", activity.titleBar.getTitleView().getText().toString());
        assertEquals("朋友圈推广的五个方法", activity.adapter.getDataList().get(0).getTitle());

        // autoLoadMore returns true only when a load actually starts.
        assertTrue(activity.refreshLayout.autoLoadMore());
        // Loading more appends 3, so this category has 13 articles in all.
        TestBackend.waitFor(() -> activity.adapter.getItemCount() == 13);
        // A finished load-more lets the list refresh; the refresh starts again at page 1.
        assertTrue(activity.refreshLayout.autoRefresh());
        // Refresh replaces the list with page 1 (10, not 23). The next load-more reaching 13 again
        // shows the page counter was reset.
        TestBackend.waitFor(() -> activity.adapter.getItemCount() == 10);
        assertTrue(activity.refreshLayout.autoLoadMore());
        TestBackend.waitFor(() -> activity.adapter.getItemCount() == 13);
    }
}
