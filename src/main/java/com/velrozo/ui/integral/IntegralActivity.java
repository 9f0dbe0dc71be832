/*
 * Hosts a HomeIntegralFragment built with newInstance(1) in the fl_content container. It reports
 * page start and end to StatisticsManager under the name IntegralActivity.
 */
package com.velrozo.ui.integral;

import com.velrozo.R;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;

public class IntegralActivity extends BaseActivity {

    private static final String TAG = "IntegralActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView() {
        setStatusBarStyle(4);

        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, HomeIntegralFragment.newInstance(1)).commit();
    }

    @Override
    protected void initData() {

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period of the screen is reported as
        // one page session.
        StatisticsManager.onPageStart(mContext, "IntegralActivity");

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, "IntegralActivity");

    }
}
