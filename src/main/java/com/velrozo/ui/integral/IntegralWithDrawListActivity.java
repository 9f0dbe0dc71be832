/*
 * Hosts a two-tab pager of withdrawal-record lists: tab 0 is an IntegralWithDrawListFragment of
 * type 0 that also gets the optional IntegralExchangePayEntity from the launching Intent, and tab
 * 1 is type 1 with no entity. The back image closes the activity.
 */
package com.velrozo.ui.integral;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;
import com.velrozo.entity.IntegralExchangePayEntity;
import com.velrozo.ui.BaseActivity;

import java.util.ArrayList;

public class IntegralWithDrawListActivity extends BaseActivity {

    @BindView(R.id.bar_back)
    ImageView barBack;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Extra key under which a caller puts a Serializable IntegralExchangePayEntity; when the extra
     * is absent, getSerializableExtra returns null and tab 0 gets no entity.
     */
    public static final String INTENT_DATA = "INTENT_DATA";

    IntegralExchangePayEntity payEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_with_draw_list;
    }

    @Override
    protected void initView() {
        payEntity = (IntegralExchangePayEntity) getIntent().getSerializableExtra(INTENT_DATA);

        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ArrayList<Fragment> fragments = new ArrayList<>();

        // Titles pair with fragments by index, so the first title labels the type 0 list and the
        // second labels the type 1 list; reordering one array without the other mislabels the
        // tabs.
        String[] titles = new String[]{"实物奖励", "余额提现"};
        fragments.add(IntegralWithDrawListFragment.newInstance(0, payEntity));
        fragments.add(IntegralWithDrawListFragment.newInstance(1, null));

        tabLayout.setViewPager(viewPager, titles, this, fragments
        );
    }

    @Override
    protected void initData() {
    }
}
