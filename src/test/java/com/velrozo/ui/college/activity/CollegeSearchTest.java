package com.velrozo.ui.college.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belrovio.util.DataCacheUtils;
import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.entity.college.CollegeArticleInfoBean;
import com.velrozo.entity.college.CollegeSearchHistoryBean;
import com.velrozo.manager.PageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CollegeSearchTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Cached history keys in stored order, comma-joined; "" when the cache is empty.
     */
    private String history() {
        List<String> keys = new ArrayList<>();
        for (CollegeSearchHistoryBean bean : DataCacheUtils.readCache(app, CollegeSearchHistoryBean.class)) {
            keys.add(bean.getKey());
        }
        return String.join(",", keys);
    }

    /** The result screen of a keyword that finds nothing, once it has its answer. */
    private CollegeSearchResultActivity openEmptyResult(String key) throws Exception {
        PageManager.openCollegeSearchResult(app, key);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CollegeSearchResultActivity result = Robolectric.buildActivity(CollegeSearchResultActivity.class, intent).setup().get();
        // This waits on the error layout, not on pageLoading going away: an empty answer leaves
        // pageLoading visible, as asserted below.
        TestBackend.waitFor(() -> result.pageLoading.findViewById(R.id.empty_error_layout).getVisibility() == View.VISIBLE);
        return result;
    }

    @Test
    public void searchListsMatchingArticlesAndKeepsTheKeywordUntilHistoryIsCleared() throws Exception {
        ActivityController<CollegeSearchActivity> controller = Robolectric.buildActivity(CollegeSearchActivity.class).setup();
        CollegeSearchActivity search = controller.get();
        // With no history yet, only the second flow layout is filled (four items) and the first
        // stays hidden.
        TestBackend.waitFor(() -> search.flowLayout2.getChildCount() == 4);
        assertEquals(View.GONE, search.flowLayout1.getVisibility());

        // The keyword is padded with spaces; history below holds "佣金", so the search trims before
        // storing.
        search.search_et.setText(" 佣金 ");
        search.findViewById(R.id.search_search).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        CollegeSearchResultActivity result = Robolectric.buildActivity(CollegeSearchResultActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> result.pageLoading.getVisibility() == View.GONE);
        assertEquals(8, result.adapter.getItemCount());
        for (CollegeArticleInfoBean bean : result.adapter.getDataList()) {
            assertTrue(bean.getTitle(), bean.getTitle().contains("佣金"));
        }

        // The history row shows the new keyword only after a pause and resume.
        controller.pause().resume();
        assertEquals(View.VISIBLE, search.flowLayout1.getVisibility());
        assertEquals("佣金", ((TextView) search.flowLayout1.getChildAt(0).findViewById(R.id.fl_item_tv)).getText().toString());
        // Runs posted main-thread work before the clean tap, so that work cannot redraw history
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.iv_record_clean).performClick();
        assertEquals(View.GONE, search.flowLayout1.getVisibility());
        assertEquals("", history());
    }

    @Test
    public void historyMovesARepeatedKeyToTheFrontAndKeepsTheTenNewest() throws Exception {
        // Exactly ten keys, so the cache starts full.
        List<CollegeSearchHistoryBean> seed = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CollegeSearchHistoryBean bean = new CollegeSearchHistoryBean();
            bean.setKey("k" + i);
            seed.add(bean);
        }
        DataCacheUtils.saveCache(app, seed);

        CollegeSearchResultActivity result = openEmptyResult("k5");
        // The repeated k5 moves to the front, the rest keep their order, and the count stays ten.
        assertEquals("k5,k0,k1,k2,k3,k4,k6,k7,k8,k9", history());
        result.search_et.setText("新手");
        result.findViewById(R.id.search_search).performClick();
        // A new key goes first and the oldest key, k9, drops out.
        assertEquals("新手,k5,k0,k1,k2,k3,k4,k6,k7,k8", history());
        // "新手" matches three articles.
        TestBackend.waitFor(() -> result.adapter.getItemCount() == 3);
    }

    @Test
    public void searchWithoutMatchesShowsNoData() throws Exception {
        CollegeSearchResultActivity result = openEmptyResult("没有这篇文章");
        assertEquals(View.VISIBLE, result.pageLoading.getVisibility());
        assertEquals("暂无数据", ((TextView) result.pageLoading.findViewById(R.id.empty_message)).getText().toString());
        assertEquals(0, result.adapter.getItemCount());
    }
}
