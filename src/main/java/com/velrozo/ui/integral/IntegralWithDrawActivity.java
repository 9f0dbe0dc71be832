/*
 * Shows the user's reward balance and points, up to five recent exchange and withdrawal records,
 * and a paged two-column grid of recommended commodities. initView first resolves the
 * recommendation section id, from preferences or the server, and only then builds the
 * RecyclerViewHelper. The helper's header callback binds the header views and starts both record
 * requests, and its data callback loads commodity pages. refreshContent waits on two flags,
 * listReady and commodityReady, so the record list and the first commodity page appear together.
 * EventBus events redraw the balances or reload the records after a withdrawal.
 */
package com.velrozo.ui.integral;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.entity.UserEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.SPManager;
import com.belrovio.manager.UserManager;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ClipBoardUtil;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.NumberUtils;
import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.ThinBoldSpan;
import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;
import com.velrozo.entity.IntegralExchangeEntity;
import com.velrozo.entity.IntegralExchangePayEntity;
import com.velrozo.entity.IntegralRecommendEntity;
import com.velrozo.entity.IntegralTotalWithDrawEntity;
import com.velrozo.entity.IntegralTotalWithDrawListEntity;
import com.velrozo.entity.commodity.CommodityListEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.integral.adapter.IntegralFeaturedLayerListAdapter;
import com.velrozo.ui.integral.adapter.IntegralTotalWithDrawListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分提现页面
 */
public class IntegralWithDrawActivity extends BaseActivity {

    /**
     * These four views are assigned by IntegralWithDrawActivity_ViewBinding; the other view fields
     * come from the list header in bindHeaderViews.
     */
    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Running sum of vertical scroll deltas in pixels, used only to switch the top bar's
     * background; scrolling back by the same amount returns it to 0.
     */
    private int scrollY;
    private RecyclerViewHelper recyclerViewHelper;
    private CommodityListEntity commodityList;

    /**
     * Header views; they stay null until the helper asks for its header view and bindHeaderViews
     * runs.
     */
    private TextView tvBalance, tvWithdraw, tvIntegral, tvExchange, tvAll, tvMore;
    private RecyclerView recyclerViewWithDraw;
    private TextView tvTitleExchange, tvTitleRecommend;
    private View llWithDraw, flWithDraw;
    /**
     * listReady turns true once both record requests have answered and is not reset by loadAll.
     * commodityReady turns true when any commodity page answers. commodityPending marks a first
     * page that refreshContent has yet to hand to the helper.
     */
    private boolean listReady;
    private boolean commodityReady;
    private boolean commodityPending;
    /**
     * Latest record responses, left null when a request fails; the Loaded flags say a request has
     * answered, whether or not it succeeded.
     */
    IntegralTotalWithDrawEntity scoreOrderData;
    IntegralTotalWithDrawEntity cashListData;
    boolean scoreOrderLoaded;
    boolean cashListLoaded;
    /**
     * Section id used for commodity paging and the more page, set by loadRecommendId.
     */
    private String sectionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_with_draw;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setStatusBarStyle(3);
        mytitlebar.setTitle("奖励提现");
        mytitlebar.setFinishActivity(this);

        mytitlebar.setBackgroundColor(getResources().getColor(R.color.transparent));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The helper, and with it the header and all loading, is created only after the section id
        // is known, which may take a network round trip.
        loadRecommendId();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollY += dy;

                // Example: three 20 px scroll events down give scrollY 60; at a density where 10
                // dp is 30 px the bar turns solid, and scrolling 60 px back up makes it
                // transparent again.
                if (scrollY >= CommonUtils.dp2px(mContext, 10)) {
                    llTop.setBackgroundColor(Color.parseColor("#FFD904"));
                } else {
                    llTop.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
    }

    /**
     * beforeInit adds the grid spacing, getHeaderView binds the header and starts record loading,
     * and getData loads whatever page index the helper asks for.
     */
    private void initRecyclerHelper() {
        recyclerViewHelper = new RecyclerViewHelper<CommodityInfoBean>(refreshLayout) {
            @Override
            protected void beforeInit() {
                refreshLayout.setBackgroundColor(Color.parseColor("#00000000"));
                recyclerView.addItemDecoration(new IntegralWithDrawItemDecoration(mContext));
            }

            @Override
            protected View getHeaderView() {
                View view = getViewByLayId(R.layout.include_head_integral_with_draw);
                bindHeaderViews(view);
                return view;
            }

            @Override
            protected RecyclerView.LayoutManager getLayoutManager() {
                // Two columns; IntegralWithDrawItemDecoration's odd and even offsets are built
                // around this count.
                return new GridLayoutManager(mContext, 2);
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                return new IntegralFeaturedLayerListAdapter(dataList);
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onAdapterItemClick(adapter, view, position);
                CommodityInfoBean bean = (CommodityInfoBean) adapter.getItem(position);
                if (bean != null) {
                    PageManager.startCommodityDetail(mContext, bean);
                }
            }

            @Override
            protected void getData() {
                loadCommodities(getPageIndex());
            }
        };
    }

    /**
     * Looks up the header views, fills the balances, wires the four buttons and ends with loadAll,
     * so each new header view starts a fresh load of both record lists.
     */
    private void bindHeaderViews(View headerView) {
        tvBalance = headerView.findViewById(R.id.tv_monty);
        tvWithdraw = headerView.findViewById(R.id.tv_withdraw);
        tvIntegral = headerView.findViewById(R.id.tv_integral);
        tvExchange = headerView.findViewById(R.id.tv_exchange);
        tvAll = headerView.findViewById(R.id.tv_all);
        recyclerViewWithDraw = headerView.findViewById(R.id.recycler_view_with_draw);
        flWithDraw = headerView.findViewById(R.id.fl_with_draw);
        tvMore = headerView.findViewById(R.id.tv_more);
        tvTitleExchange = headerView.findViewById(R.id.tv_title_exchange);
        tvTitleRecommend = headerView.findViewById(R.id.tv_title_recommend);
        tvTitleExchange.setText(ThinBoldSpan.create(mContext, "兑换明细"));
        tvTitleRecommend.setText(ThinBoldSpan.create(mContext, "精品推荐"));
        llWithDraw = headerView.findViewById(R.id.ll_with_draw);
        showUserInfo();
        tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check reads the cached user info, not the text shown on screen.
                if (NumberUtils.isZero(UserManager.getInstance().getUserInfo().getScore_money())) {
                    ToastUtils.show(mContext, "当前没有余额");
                    return;
                }
                PageManager.openWithdrawPage(mContext, 1, "");
            }
        });
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This sends only a preview request (type 0); the exchange itself happens from the
                // dialog the preview opens.
                if (UserManager.getInstance().getUserInfo().getScore() == 0) {
                    ToastUtils.show(mContext, "当前没有积分");
                    return;
                }
                exchangeScore(0);
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageManager.openExchangePayPage(mContext, (IntegralExchangePayEntity) null);
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageManager.openRecommendList(mContext, sectionId);
            }
        });
        loadAll();
    }

    /**
     * Does nothing when no user info is cached. An empty money string shows as 0.00, and the
     * integer score is made a string before formatting.
     */
    private void showUserInfo() {
        UserEntity.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            tvBalance.setText(TextUtils.isEmpty(userInfo.getScore_money()) ? "0.00" : StringUtils.format(userInfo.getScore_money()));
            tvIntegral.setText(StringUtils.format(userInfo.getScore() + ""));
        }
    }

    /**
     * Type 0 fetches the figures for a possible exchange and shows them for confirmation; type 1,
     * sent from that dialog's confirm button, performs it. After a performed exchange the cached
     * user info is refreshed and EVENT_INTEGRAL_UPDATE is posted, a type this class's own handler
     * does not act on. The progress dialog is dismissed on both success and error.
     */
    private void exchangeScore(final int exchangeType) {
        showProgressDialog();
        RequestManager.scoreExchange(exchangeType, new SimpleHttpCallback<IntegralExchangeEntity>(mContext) {
            @Override
            public void success(IntegralExchangeEntity entity) {
                super.success(entity);
                dismissProgressDialog();
                if (exchangeType == 1) {
                    UserManager.getInstance().updateUserInfo();
                    EventBus.getDefault().post(new EventBusBean("EVENT_INTEGRAL_UPDATE"));
                } else {
                    // A preview score of 0 means nothing can be exchanged, so no dialog is shown.
                    if (entity.getScore() == 0) {
                        ToastUtils.show(mContext, "积分不足");
                        return;
                    }
                    // Each of the seven text pieces takes the color at the same index, so the
                    // three numbers get the second color and the labels the first.
                    SpannableStringBuilder spannableStringBuilder = String2SpannableStringUtil.build(new String[]{"预计消耗", String.valueOf(entity.getScore()), "积分\n兑换得到", entity.getMoney(), "金额\n剩余", String.valueOf(entity.getLast_score()), "积分\n是否确认兑换？"},
                            new String[]{"#333333", "#F15252", "#333333", "#F15252", "#333333", "#F15252", "#333333"});
                    new AlertDialog.Builder(mContext)
                            .setTitle("积分兑换")
                            .setMessage(spannableStringBuilder)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    exchangeScore(1);
                                }
                            })
                            .create()
                            .show();
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                CommonUtils.handleRequestError(mContext, code, msg, "");
                dismissProgressDialog();
            }
        });
    }

    /**
     * Clears both results and flags before starting the two requests, so onDataLoaded waits for
     * two fresh answers, which may arrive in either order.
     */
    private void loadAll() {
        scoreOrderData = null;
        cashListData = null;
        scoreOrderLoaded = false;
        cashListLoaded = false;
        loadScoreOrderList();
        loadCashList();
    }

    /**
     * First page of up to 10 withdrawal records. A failure still marks the request as answered so
     * the page is not held back; the data stays null and that part of the list is empty.
     */
    private void loadCashList() {
        RequestManager.scoreCashList(1, "", 10, new SimpleHttpCallback<IntegralTotalWithDrawEntity>(mContext) {
            @Override
            public void success(IntegralTotalWithDrawEntity entity) {
                super.success(entity);
                cashListLoaded = true;
                cashListData = entity;
                onDataLoaded();
            }

            @Override
            public void error(int code, String msg) {
                cashListLoaded = true;
                onDataLoaded();
            }
        });
    }

    /**
     * Also called alone after a successful payment; both Loaded flags are then already true, so
     * its answer at once rebinds the list with new exchange records and the old withdrawal
     * records.
     */
    private void loadScoreOrderList() {
        RequestManager.scoreOrder(1, "", 10, new SimpleHttpCallback<IntegralTotalWithDrawEntity>(mContext) {
            @Override
            public void success(IntegralTotalWithDrawEntity entity) {
                super.success(entity);
                scoreOrderLoaded = true;
                scoreOrderData = entity;
                onDataLoaded();
            }

            @Override
            public void error(int code, String msg) {
                scoreOrderLoaded = true;
                onDataLoaded();
            }
        });
    }

    /**
     * Runs after each record request and goes on only when both have answered.
     */
    private void onDataLoaded() {
        if (scoreOrderLoaded && cashListLoaded) {
            listReady = true;
            refreshContent();
        }
    }

    /**
     * Builds the header record list, hiding the section when both lists are empty. Records are
     * tagged type 0 for exchange and 1 for withdrawal so the click handler can tell them apart.
     */
    private void bindExchangeList() {
        List<IntegralTotalWithDrawListEntity> showList = new ArrayList<>();
        List<IntegralTotalWithDrawListEntity> scoreOrderList = scoreOrderData == null ? null : scoreOrderData.getList();
        List<IntegralTotalWithDrawListEntity> cashList = cashListData == null ? null : cashListData.getList();
        int scoreOrderSize = scoreOrderList == null || scoreOrderList.size() == 0 ? 0 : scoreOrderList.size();
        int cashSize = cashList == null || cashList.size() == 0 ? 0 : cashList.size();

        if (scoreOrderSize == 0 && cashSize == 0) {
            llWithDraw.setVisibility(View.GONE);
            flWithDraw.setVisibility(View.GONE);
            return;
        } else {
            llWithDraw.setVisibility(View.VISIBLE);
            flWithDraw.setVisibility(View.VISIBLE);
        }

        recyclerViewWithDraw.setLayoutManager(new LinearLayoutManager(mContext));

        // 最多展示 5 条：兑换记录优先 2 条，提现记录优先 3 条，不足时由另一方补齐
        if (scoreOrderSize + cashSize <= 5) {
            if (scoreOrderList != null) {
                showList.addAll(tagListType(0, scoreOrderList));
            }
            if (cashList != null) {
                showList.addAll(tagListType(1, cashList));
            }
        } else {
            // Over five in total: exchange records get 2 slots and withdrawals 3, and a side with
            // fewer records gives its unused slots to the other. Examples: 1 exchange and 8
            // withdrawals show 1 and 4; 6 and 1 show 4 and 1; 4 and 7 show 2 and 3. Since the
            // total exceeds five, every subList bound below fits its list and no list passed to
            // subList is null.
            if (scoreOrderSize <= 2) {
                if (scoreOrderList != null) {
                    showList.addAll(tagListType(0, scoreOrderList));
                }
                showList.addAll(tagListType(1, cashList.subList(0, 5 - scoreOrderSize)));
            } else {
                if (cashSize <= 3) {
                    showList.addAll(tagListType(0, scoreOrderList.subList(0, 5 - cashSize)));
                    if (cashList != null) {
                        showList.addAll(tagListType(1, cashList));
                    }
                } else {
                    showList.addAll(tagListType(0, scoreOrderList.subList(0, 2)));
                    showList.addAll(tagListType(1, cashList.subList(0, 3)));
                }
            }
        }

        final IntegralTotalWithDrawListAdapter listAdapter = new IntegralTotalWithDrawListAdapter(showList, -1);
        recyclerViewWithDraw.setAdapter(listAdapter);
        // Only exchange records with a non-empty id and status 0 react, by starting
        // IntegralPayUtils, which shows its confirm dialog before paying; withdrawal records are
        // ignored.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntegralTotalWithDrawListEntity bean = (IntegralTotalWithDrawListEntity) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                if (TextUtils.isEmpty(bean.getId())) {
                    return;
                }
                if (bean.getType() == 1) {
                    return;
                }
                if (bean.getStatus() == 0) {
                    new IntegralPayUtils(mContext, bean, new IntegralPayUtils.IntegralPayListener() {
                        @Override
                        public void onPaySuccess() {
                            // After payment, the helper is asked for page 1 again and the exchange
                            // records are reloaded; the withdrawal records are kept.
                            recyclerViewHelper.loadPage(1);
                            loadScoreOrderList();
                        }
                    });
                }

            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IntegralTotalWithDrawListEntity entity = listAdapter.getItem(position);
                // Only the copy button is handled; it puts the record's track_sn on the clipboard.
                if (view.getId() == R.id.tv_copy) {
                    if (entity == null) {
                        return;
                    }
                    ClipBoardUtil.copyText(mContext, entity.getTrack_sn());
                }
            }
        });
    }

    /**
     * Sets the type on the given entities themselves, so the objects held in scoreOrderData and
     * cashListData change too; only the returned list is new. A null list gives an empty result.
     */
    private List<IntegralTotalWithDrawListEntity> tagListType(int type, List<IntegralTotalWithDrawListEntity> list) {
        List<IntegralTotalWithDrawListEntity> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (IntegralTotalWithDrawListEntity listEntity : list) {
            listEntity.setType(type);
            result.add(listEntity);
        }
        return result;
    }

    /**
     * Once an id is stored under INTEGRAL_RECOMMEND_ID it is reused and not fetched again. After a
     * failed fetch the helper is still created, with sectionId left as read from preferences.
     */
    private void loadRecommendId() {
        sectionId = SPManager.getInstance().getString("INTEGRAL_RECOMMEND_ID", "");
        if (!TextUtils.isEmpty(sectionId)) {
            initRecyclerHelper();
            return;
        }
        RequestManager.explosiveGoods(new SimpleHttpCallback<IntegralRecommendEntity>(mContext) {
            @Override
            public void success(IntegralRecommendEntity entity) {
                super.success(entity);
                sectionId = entity.getSection_id();
                SPManager.getInstance().putString("INTEGRAL_RECOMMEND_ID", sectionId);
                initRecyclerHelper();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                initRecyclerHelper();
            }
        });
    }

    /**
     * Page 1 is not handed to the helper here: it is kept in commodityList and passed on by
     * refreshContent once the record lists are ready as well. Later pages go straight to the
     * helper.
     */
    private void loadCommodities(final int page) {
        RequestManager.plateCommodityClassifyList(sectionId, page, 10, new SimpleHttpCallback<CommodityListEntity>(mContext) {
            @Override
            public void success(final CommodityListEntity entity) {
                super.success(entity);
                commodityList = entity;
                commodityReady = true;
                if (page == 1) {
                    commodityPending = true;
                    refreshContent();
                } else {
                    recyclerViewHelper.onSuccess(entity.getList());
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                commodityList = null;
                // The error reaches the helper here, and for page 1 refreshContent reports it once
                // more with a no-data message, since commodityList is now null.
                recyclerViewHelper.onError(code, msg);
                commodityReady = true;
                if (page == 1) {
                    commodityPending = true;
                    refreshContent();
                }
            }
        });
    }

    /**
     * Both gates must be open. The record list is rebound on every call that passes them, while
     * the held first commodity page is delivered at most once per load through commodityPending,
     * so later record reloads do not resend it.
     */
    private void refreshContent() {
        if (!listReady || !commodityReady) {
            return;
        }
        bindExchangeList();
        if (!commodityPending) {
            return;
        }
        commodityPending = false;
        if (commodityList != null) {
            recyclerViewHelper.onSuccess(commodityList.getList());
        } else {
            recyclerViewHelper.onError(0, "没有数据");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the activity for its
        // whole life.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(EventBusBean eventBusBean) {
        switch (eventBusBean.getType()) {
            case "TO_USER_CHANGE":
                showUserInfo();
                break;
            case "EVENT_SUCCESS_INTEGRAL_WITHDRAW":
                loadAll();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
