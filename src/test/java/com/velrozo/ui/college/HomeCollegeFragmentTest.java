package com.velrozo.ui.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.ui.college.activity.CollegeTypeListActivity;
import com.velrozo.ui.mine.activity.NormalFAQArticleDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCollegeFragmentTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private FragmentActivity host;
    private HomeCollegeFragment fragment;

    @Before
    public void showPage() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = HomeCollegeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The tests read both the sections and the banner pager without waiting again, so setup
        // waits here until sections are added and the pager is visible.
        TestBackend.waitFor(() -> fragment.emptyLayout.getChildCount() > 0 && fragment.adsViewPager.getVisibility() == View.VISIBLE);
    }

    private static void layOut(View view) {
        // A RecyclerView makes item views only once it is measured and laid out. The width is
        // exactly 1080, and the height is at most 1920 so the list takes the height its items
        // need.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The first item view of a list, laid out. */
    private static View firstItem(RecyclerView list) {
        layOut(list);
        // Null unless the list was laid out first and has at least one item.
        return list.getChildAt(0);
    }

    @Test
    public void pageShowsBannersCategoriesAndArticleSections() {
        // This is already GONE because setup waited for the sections to arrive.
        assertEquals(View.GONE, fragment.pageLoading.getVisibility());
        assertEquals(4, fragment.btAdapter.getItemCount());
        assertEquals(4, fragment.emptyLayout.getChildCount());
        View section = fragment.emptyLayout.getChildAt(1);
        assertEquals("推广技巧", ((TextView) section.findViewById(R.id.college_part_title)).getText().toString());
        assertEquals(4, ((RecyclerView) section.findViewById(R.id.college_part_recyclerView)).getAdapter().getItemCount());

        // The first category tile passes both its name and its id, as string extras, to the
        // category list.
        firstItem(fragment.btRecycler).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CollegeTypeListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("新手入门", intent.getStringExtra(CollegeTypeListActivity.EXTRA_TYPE_NAME));
        assertEquals("1", intent.getStringExtra(CollegeTypeListActivity.EXTRA_TYPE_ID));
    }

    @Test
    public void bannerOfTypeTwoOpensItsArticleAndOthersTheirCategory() {
        layOut(fragment.adsViewPager);
        ViewGroup pager = fragment.adsViewPager.findViewById(R.id.adv_pager);
        Map<String, String> opened = new HashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent intent = shadowOf(host).getNextStartedActivity();
            // Article banners carry INTENT_ID and category banners carry the type id. The map is
            // keyed by target class, so a later banner with the same target overwrites an earlier
            // one.
            opened.put(intent.getComponent().getShortClassName(), intent.hasExtra("INTENT_ID")
                    ? intent.getStringExtra("INTENT_ID") : intent.getStringExtra(CollegeTypeListActivity.EXTRA_TYPE_ID));
        }
        // Short class names are relative to the package, so ".ui.mine..." is
        // "com.velrozo.ui.mine..." as asserted in full below.
        assertEquals("1", opened.get(".ui.mine.activity.NormalFAQArticleDetailActivity"));
        assertEquals("2", opened.get(".ui.college.activity.CollegeTypeListActivity"));
    }

    @Test
    public void articleCardOpensTheArticlePageWithItsContent() throws Exception {
        View section = fragment.emptyLayout.getChildAt(0);
        firstItem((RecyclerView) section.findViewById(R.id.college_part_recyclerView)).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("com.velrozo.ui.mine.activity.NormalFAQArticleDetailActivity", intent.getComponent().getClassName());
        assertEquals("三分钟了解商学院", intent.getStringExtra("INTENT_TITLE"));
        assertEquals("1", intent.getStringExtra("INTENT_ID"));
        WebView web = Robolectric.buildActivity(NormalFAQArticleDetailActivity.class, intent).setup().get().findViewById(R.id.webview);
        // The article page fetches its content before loading it into the WebView, so this waits
        // for that load.
        TestBackend.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("每天花几分钟"));
    }
}
