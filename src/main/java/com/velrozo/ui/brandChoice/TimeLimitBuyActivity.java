/*
 * Hosts a TimeLimitBuyListFragment. initView reads the round list and the selected round from the
 * launching intent, then adds the fragment into fl_content. onResume and onPause bracket page
 * statistics under TAG.
 */
package com.velrozo.ui.brandChoice;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrozo.R;
import com.velrozo.entity.home.DDQEntity;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.brandChoice.fragment.TimeLimitBuyListFragment;

import java.util.ArrayList;

/**
 * 限时购页面
 */
@Route(path = "/android/TimeLimitBuyPage")
public class TimeLimitBuyActivity extends BaseActivity {

    private static final String TAG = "TimeLimitBuyActivity";
    public static final String EXTRA_TAB_LIST = "TAB_LIST";
    /**
     * Despite its name, this key carries a RoundsListBean parcelable rather than a numeric index.
     */
    public static final String EXTRA_TAB_INDEX = "TAB_INDEX";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_limit_buy;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        setStatusBarStyle(4);

        // If the caller did not supply these extras, both values are null and are passed on to the
        // fragment unchanged.
        ArrayList<DDQEntity.RoundsListBean> roundsList = getIntent().getParcelableArrayListExtra(EXTRA_TAB_LIST);
        DDQEntity.RoundsListBean selectTab = getIntent().getParcelableExtra(EXTRA_TAB_INDEX);

        // commit schedules the add, so the fragment is attached asynchronously after initView
        // returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, TimeLimitBuyListFragment.newInstance(roundsList, selectTab, 1))
                .commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatisticsManager.onPageStart(mContext, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, TAG);
    }
}
