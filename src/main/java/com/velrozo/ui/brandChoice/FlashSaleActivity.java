/*
 * Shows flash-sale time slots as tabs over a ViewPager, with one FlashSaleTypeFragment per slot.
 * initView calls loadTimeList. Its success callback rebuilds the tab titles, subtitles, fragments
 * and adapter from the response, then selects the flagged slot. The first onResume registers a
 * time-tick receiver that reloads the list at the top of each hour. onDestroy unregisters it, and
 * timeTickRegistered keeps registration and unregistration paired.
 */
package com.velrozo.ui.brandChoice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.base.BaseFragmentPagerAdapter;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.flyco.tablayout.TimeSlidingTabLayout;
import com.velrozo.R;
import com.velrozo.entity.brandChoice.FlashSaleTimeListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.brandChoice.fragment.FlashSaleTypeFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 限时抢购页面
 */
@Route(path = "/android/FlashSalePage")
public class FlashSaleActivity extends BaseActivity {
    private static final String TAG = "FlashSaleActivity";
    @BindView(R.id.flash_sale_tab_type)
    TimeSlidingTabLayout tabType;
    @BindView(R.id.flash_sale_viewpager)
    ViewPager viewpager;
    /**
     * Index of the tab to select after a load. It survives between loads, so a response that flags
     * no slot reuses the previous value, which is 0 before any slot is flagged.
     */
    private int selectedIndex = 0;
    /**
     * True between registerReceiver and unregisterReceiver. It stops repeated onResume calls from
     * registering twice and stops onDestroy from unregistering a receiver that was never
     * registered.
     */
    private boolean timeTickRegistered = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash_sale;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        setStatusBarStyle(4);
        loadTimeList();
    }

    @OnClick({R.id.bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }


    /**
     * 获取抢购时间列表
     */
    private void loadTimeList() {
        RequestManager.getflashSaleTimeList(new SimpleHttpCallback<FlashSaleTimeListEntity>(mContext) {
            @Override
            public void success(final FlashSaleTimeListEntity flashSaleTimeListEntity) {
                super.success(flashSaleTimeListEntity);

                List<FlashSaleTimeListEntity.FlashSaleBean> timeList = flashSaleTimeListEntity.getList();
                // A null list is handled the same way as an empty one.
                if (timeList == null) {
                    timeList = new ArrayList<>();
                }

                // When there are no slots, nothing is rebuilt and the tabs from any earlier load
                // stay on screen.
                if (timeList.size() == 0) {
                    return;
                }

                List<String> tabList = new ArrayList<>();
                List<String> tabSubList = new ArrayList<>();
                ArrayList<Fragment> fragments = new ArrayList<>();
                // The three lists are filled in lockstep, so tab i, its subtitle and fragment i
                // share an index. If several items have select == 1, the last one wins: flags 0,
                // 1, 1 give selectedIndex 2.
                for (int i = 0; i < timeList.size(); i++) {
                    FlashSaleTimeListEntity.FlashSaleBean item = timeList.get(i);
                    tabList.add(item.getHour_text());
                    tabSubList.add(item.getShow_text());
                    // The hour type is turned into its string form by concatenating it with an
                    // empty string before it is passed to the fragment.
                    fragments.add(new FlashSaleTypeFragment("" + item.getHour_type()));
                    if (item.getSelect() == 1) {
                        selectedIndex = i;
                    }
                }

                String[] tabs = tabList.toArray(new String[tabList.size()]);
                String[] tabsSub = tabSubList.toArray(new String[tabSubList.size()]);

                // Each successful reload replaces the old adapter and fragment list with a new one
                // instead of updating the existing one.
                viewpager.removeAllViewsInLayout();
                BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabs);
                viewpager.setAdapter(adapter);
                // The titles and subtitles come from the same loop as the fragments, so all three
                // arrays have the same length.
                tabType.setViewPager(viewpager, tabs, tabsSub);
                // Keeps one page on each side of the current page alive.
                viewpager.setOffscreenPageLimit(1);
                //默认选中
                tabType.setCurrentTab(selectedIndex);
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
            }
        });
    }

    //整点时重新获取抢购时间列表
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_TIME_TICK arrives once a minute, and only the tick whose minute reads 0
            // triggers a reload. For example, a tick at 14:00 reloads the list and a tick at 14:01
            // does not.
            Calendar now = Calendar.getInstance();
            int min = now.get(Calendar.MINUTE);
            if (min == 0) {
                // The reload runs 300 ms after the on-the-hour tick rather than immediately inside
                // onReceive.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadTimeList();
                    }
                }, 300);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only when the flag is set avoids the exception Android throws for a
        // receiver that is not registered.
        if (timeTickRegistered) {
            unregisterReceiver(timeTickReceiver);
            timeTickRegistered = false;
        }
    }

    private void registerTimeTickReceiver() {
        //已注册时不再重复注册
        if (timeTickRegistered) {
            return;
        }
        IntentFilter timeTickFilter = new IntentFilter();
        //系统时间每分钟变化，系统就会发送这个action的广播
        timeTickFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeTickReceiver, timeTickFilter);
        timeTickRegistered = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but the flag turns every call after the first into a no-op until
        // onDestroy.
        registerTimeTickReceiver();

        // Started here and ended in onPause under the same TAG, so the two calls bracket the time
        // the page is in the foreground.
        StatisticsManager.onPageStart(mContext, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, TAG);
    }
}
