/*
 * Shows one round of a time-limited sale. A RecyclerViewHelper owns the goods list, and an
 * optional header grid shows ad items with a countdown that refetches them every 21 seconds. Each
 * getData starts the round's goods request and the ad request in parallel. Each response sets its
 * own flag, and showTotalData lays out the header and restarts the timer only after both flags are
 * set. Login and logout events reload the goods list. EventBus registration is made in
 * onCreateView and undone in onDestroyView.
 */
package com.velrozo.ui.brandChoice.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;
import com.velrozo.entity.home.AdListEntity;
import com.velrozo.entity.home.DDQEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.brandChoice.adapter.HeadTimeLimitGridAdapter;
import com.velrozo.ui.brandChoice.adapter.TimeLimitBuyListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeLimitBuyFragment extends BasePageFragment {

    /**
     * The helper is built in initView, supplies the list adapter, and receives results through
     * onSuccess and onError.
     */
    private RecyclerViewHelper<CommodityInfoBean> helper;

    private HeadTimeLimitGridAdapter headTimeLimitGridAdapter;

    private View headTopView;

    private View headRootView;

    private TextView mTvTimeLater;

    private CountTimer countTimer;

    private AdListEntity adListEntity;

    /**
     * The round this page shows. It is read from the arguments in onCreate and used for the goods
     * request, the adapter and click checks.
     */
    private DDQEntity.RoundsListBean roundsListBean;

    private DDQEntity ddqEntity;

    private static final String PAGE_TAG = "TimeLimitBuyFragment";

    /**
     * 是否获取到数据
     */
    private boolean isGetListData;
    /**
     * Both flags are only ever set to true, so after the first pair of responses each later
     * response calls showTotalData, which redraws straight away.
     */
    private boolean isGetHeadData;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private static final String ARG_PARAM1 = "param1";

    public TimeLimitBuyFragment() {
        // Required empty public constructor
    }

    public static TimeLimitBuyFragment newInstance(DDQEntity.RoundsListBean roundsListBean) {
        TimeLimitBuyFragment fragment = new TimeLimitBuyFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, roundsListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            roundsListBean = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_time_limit_buy;
    }


    @Override
    protected void initView(View view) {

        // The header view is created inside getHeaderView, so header fields such as headTopView
        // and mTvTimeLater are set only through initHeadView.
        helper = new RecyclerViewHelper<CommodityInfoBean>(refreshLayout) {
            @Override
            protected View getHeaderView() {
                View headView = getViewByLayId(R.layout.head_time_limit);
                TimeLimitBuyFragment.this.initHeadView(headView);
                return headView;
            }

            @Override
            protected void afterInit() {
                super.afterInit();
                // Load-more is turned off, so the round's goods come back as one list.
                refreshLayout.setEnableLoadMore(false);
            }


            @Override
            protected int getFootTextColor() {
                return super.getFootTextColor();
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                return new TimeLimitBuyListAdapter(dataList, roundsListBean);
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onAdapterItemClick(adapter, view, position);
                // A round with status 2 shows the not-started toast and opens no detail page.
                if (roundsListBean != null && roundsListBean.getStatus() == 2) {
                    ToastUtils.show(mContext, "抢购时间还未到哦");
                    return;
                }
                CommodityInfoBean commodityInfoBean = (CommodityInfoBean) adapter.getItem(position);
                if (commodityInfoBean == null) {
                    return;
                }
                PageManager.startCommodityDetail(mContext, commodityInfoBean);
            }

            @Override
            protected void getData() {
                getTopData(false);
                getHttpData();
            }
        };

    }

    private void initHeadView(View headView) {
        headRootView = headView;
        headTopView = headView.findViewById(R.id.ll_head);

        mTvTimeLater = headView.findViewById(R.id.tv_time_later);
        LinearLayout llRefresh = headView.findViewById(R.id.ll_refresh);
        ImageView ivRefresh = headView.findViewById(R.id.iv_refresh);
        RecyclerView recycler = headView.findViewById(R.id.recycler_view_head);

        // The header grid has three columns and starts empty; showTotalData fills it with
        // setNewData.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recycler.setLayoutManager(gridLayoutManager);
        headTimeLimitGridAdapter = new HeadTimeLimitGridAdapter(new ArrayList<>());
        recycler.setAdapter(headTimeLimitGridAdapter);

        llRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A manual refresh of the header shows a progress dialog, which both callbacks
                // dismiss.
                getTopData(true);
            }
        });

        headTimeLimitGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()   {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)   {
                CommodityInfoBean commodityInfoBean = (CommodityInfoBean) adapter.getItem(position);
                if (commodityInfoBean == null) {
                    return;
                }
                PageManager.startCommodityDetail(mContext, commodityInfoBean);
            }
        });

    }

    private void getHttpData() {
        RequestManager.ddq(roundsListBean!=null?StringUtils.safeString(roundsListBean.getDdqTime()):"", new SimpleHttpCallback<DDQEntity>(mContext) {
            @Override
            public void success(DDQEntity entity) {
                super.success(entity);
                ddqEntity = entity;
                isGetListData = true;
                // The flag is set before this check, so a response that comes after the view is
                // unbound still counts as received but touches no views.
                if (refreshLayout == null) {
                    return;
                }
                helper.onSuccess(ddqEntity.getGoodsList());
                // A footer line marks the end of the list, since load-more is disabled.
                helper.addFootView(R.layout.foot_list_no_more_bottom_line);
                showTotalData();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                isGetListData = true;
                if (refreshLayout == null) {
                    return;
                }
                helper.onError(code, msg);
                refreshLayout.setEnableLoadMore(false);
                showTotalData();
            }
        });
    }

    private void getTopData(boolean setProgressDialog) {
        if (setProgressDialog) {
            showProgressDialog();
        }
        RequestManager.getAdList(3, 3, 1, new SimpleHttpCallback<AdListEntity>(mContext) {
            @Override
            public void success(AdListEntity adListEntity) {
                super.success(adListEntity);
                if (setProgressDialog) {
                    dismissProgressDialog();
                }
                isGetHeadData = true;
                TimeLimitBuyFragment.this.adListEntity = adListEntity;
                showTotalData();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                if (setProgressDialog) {
                    dismissProgressDialog();
                }
                isGetHeadData = true;
                showTotalData();
            }
        });
    }

    private void showTotalData() {
        if (isGetHeadData && isGetListData) {
            // The old countdown is stopped first, and a new one starts only when the ad list has
            // items, so no timer runs while the header is hidden.
            cancelTimer();
            if (adListEntity == null) {
                headTopView.setVisibility(View.GONE);
                // With no header items the header is hidden and the list adapter's headers are removed.
                helper.getListAdapter().removeAllHeaderView();
            } else {
                List<CommodityInfoBean> list = adListEntity.getList();
                if (list == null || list.size() == 0) {
                    headTopView.setVisibility(View.GONE);
                    helper.getListAdapter().removeAllHeaderView();
                } else {
                    // The header is added only when none is present, so after an empty response
                    // removed it, a later non-empty one puts it back without adding it twice.
                    if (helper.getListAdapter().getHeaderLayoutCount() == 0) {
                        helper.getListAdapter().addHeaderView(headRootView);
                    }
                    headTopView.setVisibility(View.VISIBLE);
                    headTimeLimitGridAdapter.setNewData(list);
                    initTimerTask();
                }
            }
            helper.getListAdapter().notifyDataSetChanged();
        }
    }


    private void initTimerTask() {
        cancelTimer();
        // 3 * 7 * 1000 is 21000 ms with a tick each 1000 ms. onTick shows whole seconds left, so
        // 20500 ms shows 20s, and onFinish refetches the ads. Their response comes back to
        // showTotalData, which starts the next countdown.
        countTimer = new CountTimer(3 * 7 * 1000, 1000);
        countTimer.start();
    }

    private void cancelTimer() {
        if (null != countTimer) {
            countTimer.cancel();
        }
    }

    private class CountTimer extends CountDownTimer {

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //毫秒
        @Override
        public void onTick(long l) {
            if (mTvTimeLater != null) {
                // Integer division truncates; for example 999 ms left shows 0s.
                mTvTimeLater.setText(l / 1000 + "s后更新");
            }
        }

        @Override
        public void onFinish() {
            getTopData(false);
        }
    }

    @Override
    protected void initData() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Registration happens on each view creation and is paired with unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * The login case falls through to the logout case. Both reset the helper's page index to 1 and
     * refetch only the goods list, not the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(Object o) {
        if (o instanceof EventBusBean) {
            EventBusBean eventBusBean = (EventBusBean) o;
            String type = eventBusBean.getType();
            switch (type) {
                case "login":
                    //登录成功
                case "login_out":
                    //退出登录
                    if (helper != null) {
                        helper.setPageIndex(1);
                        getHttpData();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void lazyInitData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported with the same tag, so each resume is paired with the
        // following pause.
        StatisticsManager.onPageStart(mContext, PAGE_TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, PAGE_TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled so a tick or finish does not fire after the view is destroyed.
        cancelTimer();
        EventBus.getDefault().unregister(this);
    }

}
