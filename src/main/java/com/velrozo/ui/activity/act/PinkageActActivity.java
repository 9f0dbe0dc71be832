/*
 * Fills the shared tabbed screen with categories from a network request. Each category id becomes
 * a PinkageActFragment, and the category name becomes its tab title. On success, the tabs are
 * shown; on error, the callback only defers to its base class, so no tabs are added. Page
 * visibility is reported to statistics under TAG.
 */
package com.velrozo.ui.activity.act;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.velrozo.R;
import com.velrozo.entity.Cat99Entity;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.activity.fragment.PinkageActFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：9.9包邮
 */
@Route(path = "/android/PinkagePage")
public class PinkageActActivity extends BaseActActivity {
    private static final String TAG = "PinkageActActivity";

    @Override
    protected int getColorInt() {
        // Screen background color, parsed from a fixed hex string.
        return Color.parseColor("#FF1D1D");
    }

    @Override
    protected void initData() {
        // Starts the category request; the tabs are built only when it succeeds.
        loadCategories();
    }


    @Override
    protected String getHeadTitle() {
        return "9.9包邮";
    }

    @Override
    protected int getTopBgDrawable() {
        return R.drawable.ic_99_banner;
    }

    /**
     * 请求9.9包邮的分类数据
     */
    private void loadCategories() {
        RequestManager.getCate99(new SimpleHttpCallback<Cat99Entity>(mContext) {
            @Override
            public void success(Cat99Entity model) {
                // The base callback's handling runs before the tabs are built.
                super.success(model);
                List<Cat99Entity.ListBean> list = model.getList();
                // A response without a list leaves the pager empty.
                if (list == null){
                    return;
                }

                ArrayList<Fragment> mFragments = new ArrayList<>();
                String[] mTitles = new String[list.size()];
                // One loop fills both arrays, so tab order follows the order in the response.
                for (int i = 0; i < list.size(); i++) {
                    Cat99Entity.ListBean listBean = list.get(i);
                    mFragments.add(PinkageActFragment.newInstance(listBean.getCate_id()));
                    mTitles[i] = listBean.getCate_name();
                }
                showTab(mFragments,mTitles);
            }

            @Override
            public void error(int code, String msg) {
                // Nothing is done beyond the base callback, so a failed request leaves no tabs.
                super.error(code, msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the statistics page period that onPause ends under the same key.
        StatisticsManager.onPageStart(mContext, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, TAG);
    }

}
