/*
 * Help screen at route /android/FAQPage that shows frequently asked questions grouped into tabs.
 * initView styles the status bar and title bar. initData fetches the category list, and on success
 * each category becomes one FAQFragment page keyed by its id, with its name as the tab title.
 * onResume and onPause report page start and end to StatisticsManager.
 */
package com.velrozo.ui.mine.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.widget.ShipViewPager;
import com.belrovio.widget.TitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;
import com.velrozo.entity.mine.FAQCategoryEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.mine.fragment.FAQFragment;

import java.util.ArrayList;

@Route(path = "/android/FAQPage")
public class FAQActivity extends BaseActivity {

    /**
     * Name reported to StatisticsManager for this screen in onResume and onPause.
     */
    private static final String PAGE_TAG = "MsgActivity";
    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ShipViewPager viewPager;

    @Override
    protected void initView() {
        setStatusBarStyle(1);
        mytitlebar.setFinishActivity(this);
        mytitlebar.setTitle("常见问题");
    }

    @Override
    protected void initData() {
        loadCategories();
    }

    private void loadCategories(){
        // The dialog is closed in both success and error.
        showProgressDialog();
        RequestManager.categoryList(new SimpleHttpCallback<FAQCategoryEntity>(mContext) {
            @Override
            public void success(FAQCategoryEntity entity) {
                super.success(entity);
                dismissProgressDialog();
                // A null list returns early and leaves the tab strip and pager empty. An empty
                // list continues and builds zero tabs.
                if (entity.getList() == null) return;

                ArrayList<Fragment> fragments = new ArrayList<>();
                // titles is sized to the list and filled at the same index as fragments, so tab
                // i's title belongs to page i.
                String[] titles = new String[entity.getList().size()];

                for (int i = 0; i < entity.getList().size(); i++) {
                    FAQCategoryEntity.ListBean bean = entity.getList().get(i);
                    fragments.add(FAQFragment.newInstance(bean.getId()));
                    titles[i] = bean.getName();
                }

                // The tab strip receives the activity and the fragment list together with the
                // titles, so it sets up the pages; no adapter is set in this class.
                tabLayout.setViewPager(viewPager,titles,FAQActivity.this,fragments);

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsManager.onPageStart(mContext, PAGE_TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, PAGE_TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faq;
    }

}
