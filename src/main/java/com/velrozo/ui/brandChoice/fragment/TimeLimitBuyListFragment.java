/*
 * Shows the flash-sale rounds as tabs over a ViewPager, with one TimeLimitBuyFragment page per
 * round and each tab showing the round's formatted time above its status text. The rounds come
 * either from the arguments or from RequestManager.ddq, whose success feeds initTab. source
 * decides which of the two paths is taken and whether the back button works. A receiver for the
 * per-minute time tick is registered in initView and unregistered in onDestroyView; early in each
 * hour it checks whether the running round is over and fetches the rounds again if so.
 * dqqRoundList holds only fetched rounds and is the state that check reads.
 */
package com.velrozo.ui.brandChoice.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belrovio.base.BaseFragmentPagerAdapter;
import com.belrovio.base.BasePageFragment;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.DateUtils;
import com.belrovio.util.ScreenUtils;
import com.flyco.tablayout.TwoLineEntity;
import com.flyco.tablayout.TwoLineSlidingTabLayout;
import com.velrozo.R;
import com.velrozo.entity.home.DDQEntity;
import com.velrozo.manager.RequestManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeLimitBuyListFragment extends BasePageFragment {
    @BindView(R.id.iv_back)
    ImageView      ivBack;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.two_tab_layout)
    TwoLineSlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private static final String KEY_TAB_LIST = "TAB_LIST";
    private static final String KEY_TAB_INDEX = "TAB_INDEX";
    private static final String KEY_SOURCE = "SOURCE";
    /**
     * Rounds passed in through the arguments; when null or empty, initView fetches them instead.
     */
    private List<DDQEntity.RoundsListBean> tabList;
    /**
     * Round to preselect, matched against the built tabs by ddqTime; when null, a round with
     * status 1 is chosen instead.
     */
    private DDQEntity.RoundsListBean selectBean;
    /**
     * 0：隐藏返回按钮并直接请求场次
     */
    private int source;

    /**
     * Set only by a successful fetch, so it stays null when the tabs were built from the
     * arguments, and the first hourly check after that fetches.
     */
    private List<DDQEntity.RoundsListBean>   dqqRoundList;
    /**
     * Packs the rounds, the round to preselect and source under the keys onCreate reads back.
     */
    public static TimeLimitBuyListFragment newInstance(ArrayList<DDQEntity.RoundsListBean> tabList, DDQEntity.RoundsListBean selectBean,int source) {
        TimeLimitBuyListFragment fragment = new TimeLimitBuyListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_TAB_LIST, tabList);
        args.putParcelable(KEY_TAB_INDEX, selectBean);
        args.putInt(KEY_SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Packs only source, so tabList and selectBean come back null in onCreate and initView fetches
     * the rounds.
     */
    public static TimeLimitBuyListFragment newInstance(int source) {
        TimeLimitBuyListFragment fragment = new TimeLimitBuyListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_time_limit_buy_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments source stays 0, the branch that hides the back button and fetches.
        if (getArguments() != null) {
            tabList = getArguments().getParcelableArrayList(KEY_TAB_LIST);
            selectBean = getArguments().getParcelable(KEY_TAB_INDEX);
            source = getArguments().getInt(KEY_SOURCE);
        }
    }


    @Override
    protected void initView(View view) {
        // Registers the time-tick receiver on every view creation, matched by the unregister in
        // onDestroyView.
        initTimePrompt();
        rlTitleBar.setPadding(0, ScreenUtils.getStatusBarHeight(mContext),0,0);
        if (source == 0) {
            // INVISIBLE rather than GONE keeps the button's space in the title bar.
            ivBack.setVisibility(View.INVISIBLE);
            ddq();
        } else {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            if (tabList == null || tabList.size() == 0) {
                ddq();
            } else {
                initTab(tabList);
            }
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInitData() {

    }

    /*
    * 获取限时抢购时间段菜单
    * */
    private void ddq() {
        // Only a non-empty result rebuilds the tabs; an empty or failed fetch leaves the current
        // tabs in place.
        RequestManager.ddq("", new SimpleHttpCallback<DDQEntity>(mContext) {
            @Override
            public void success(DDQEntity entity) {
                super.success(entity);
                dqqRoundList = entity.getRoundsList();
                if (dqqRoundList != null && dqqRoundList.size() != 0) {
                    initTab(dqqRoundList);
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
            }
        });
    }

    private void initTab(List<DDQEntity.RoundsListBean> list) {
        // Returns without building anything when the ViewPager is not bound.
        if (viewPager == null) {
            return;
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        list = list == null ? new ArrayList<>() : list;
        String[] titles = new String[list.size()];
        TwoLineEntity[] twoLineTitles = new TwoLineEntity[list.size()];
        // titles, twoLineTitles and fragments are filled at the same index, so tab i, its titles
        // and page i stay in step.
        for (int i = 0; i < list.size(); i++) {
            DDQEntity.RoundsListBean bean = list.get(i);
            titles[i] = DateUtils.formatTime(bean.getDdqTime());
            twoLineTitles[i] = new TwoLineEntity(DateUtils.formatTime(bean.getDdqTime()), CommonUtils.getStatusText(bean.getStatus()));
            fragments.add(TimeLimitBuyFragment.newInstance(bean));
        }

        // Clears the views of the previous pages before a new adapter replaces them when the
        // rounds are reloaded.
        viewPager.removeAllViewsInLayout();
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager, twoLineTitles);
        tabLayout.setmTextSelectBold(true);
        tabLayout.setUnSelectTextsize(20, 18);
        // Neither loop breaks, so when several rounds match, the last match becomes the current
        // tab; with no match, setCurrentTab is never called.
        if (selectBean == null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getStatus() == 1) {
                    tabLayout.setCurrentTab(i);
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                DDQEntity.RoundsListBean roundsListBean = list.get(i);
                if (TextUtils.equals(selectBean.getDdqTime(), roundsListBean.getDdqTime())) {
                    tabLayout.setCurrentTab(i);
                }
            }
        }
    }

    //region 每分钟检查刷新当前时间

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in initTimePrompt, since each new view registers again.
        mContext.unregisterReceiver(mTimeReceiver);
    }

    /**
     * 接收系统时间改变
     */
    private BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        // Runs on each ACTION_TIME_TICK, which the system sends once a minute, on the main thread.
        @Override
        public void onReceive(Context context, Intent intent) {
            Calendar calendar = Calendar.getInstance();
            // Only ticks at minutes 0 to 6 of the hour go on to the check. For example, 10:03
            // checks and 10:07 does not.
            int minute = calendar.get(Calendar.MINUTE);
            //判断是否需要重新加载场次
            if (minute <= 6) {
                // Runs the check 300 ms after the tick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dqqRoundList == null || dqqRoundList.size() == 0) {
                            ddq();
                        } else {
                            // Finds the first round with status 1 and fetches only if the round
                            // after it has no time left to its ddqTime. For example, with rounds
                            // at 10:00 (status 1) and 12:00, a tick at 12:02 finds the 12:00 round
                            // has started and calls ddq. The loop stops at the first status-1
                            // round either way, and when no round has status 1 nothing is fetched.
                            for (int i = 0; i < dqqRoundList.size(); i++) {
                                if (dqqRoundList.get(i).getStatus() == 1) {
                                    if (i + 1 < dqqRoundList.size()
                                            && DateUtils.getTimeLeft(dqqRoundList.get(i + 1).getDdqTime(), "yyyy-MM-dd HH:mm:ss") <= 0) {
                                        ddq();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }, 300);
            }

        }
    };

    private void initTimePrompt() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        mContext.registerReceiver(mTimeReceiver, intentFilter);
    }
    //endregion

}
