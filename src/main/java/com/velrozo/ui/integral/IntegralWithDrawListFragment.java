/*
 * Shows one paged list of integral records, and a type argument picks which one. Type 0 loads
 * order records through scoreOrder, copies tracking numbers, and hands unpaid (status 0) rows, or
 * an entity passed in at creation, to IntegralPayUtils. Type 1 loads cash records through
 * scoreCashList and ignores row taps. A RecyclerViewHelper owns the adapter and asks for data
 * through getData with its page index. Both request methods report back through helper.onSuccess
 * or helper.onError.
 */
package com.velrozo.ui.integral;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.base.BasePageFragment;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ClipBoardUtil;
import com.belrovio.util.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;
import com.velrozo.entity.IntegralExchangePayEntity;
import com.velrozo.entity.IntegralTotalWithDrawEntity;
import com.velrozo.entity.IntegralTotalWithDrawListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.integral.adapter.IntegralTotalWithDrawListAdapter;

public class IntegralWithDrawListFragment extends BasePageFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerViewHelper helper;
    private int mType;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    IntegralExchangePayEntity payDataEntity;

    public IntegralWithDrawListFragment() {
    }

    /**
     * Stores the type and the possibly null entity in the arguments Bundle, so onCreate gets the
     * values back even when the fragment is recreated from its arguments.
     */
    public static IntegralWithDrawListFragment newInstance(int type,
                                                           IntegralExchangePayEntity dataEntity) {
        IntegralWithDrawListFragment fragment = new IntegralWithDrawListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        args.putSerializable(ARG_PARAM2, dataEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mType keeps its default 0 and payDataEntity stays null, so the
        // fragment acts as an order list with nothing pending.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM1);
            payDataEntity = (IntegralExchangePayEntity) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.include_base_list;
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInitData() {
    }

    @Override
    protected void initView(View view) {
        helper = new RecyclerViewHelper<IntegralTotalWithDrawListEntity>(refreshLayout) {
            @Override
            protected void beforeInit() {
                super.beforeInit();
                // A 10dp top padding with clipping turned off leaves a gap above the first row
                // while letting rows scroll through that gap instead of being cut at its edge.
                mRecyclerView.setPadding(0, CommonUtils.dp2px(mContext, 10),
                        0, 0);
                mRecyclerView.setClipToPadding(false);
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                // The adapter shares the helper's dataList and receives mType, so one adapter
                // class renders both record kinds.
                return new IntegralTotalWithDrawListAdapter(dataList, mType);
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View v, int position) {
                super.onAdapterItemClick(adapter, v, position);
                IntegralTotalWithDrawListEntity entity = (IntegralTotalWithDrawListEntity) adapter.getItem(position);
                if (entity == null) {
                    return;
                }
                // Rows without an id, and every row on the type 1 list, take no action on tap.
                if (TextUtils.isEmpty(entity.getId())) {
                    return;
                }
                if (mType == 1) {
                    return;
                }

                //待支付状态，点击可跳转支付
                if (entity.getStatus() == 0) {

                    new IntegralPayUtils(mContext, entity, new IntegralPayUtils.IntegralPayListener() {
                        @Override
                        public void onPaySuccess() {
                            // After a successful payment, the page index is reset to 1 before page
                            // 1 of orders is requested again, so the helper's paging matches the
                            // freshly loaded first page.
                            helper.setPageIndex(1);
                            getWithDrawList(1);
                        }
                    });
                }
            }

            @Override
            protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                IntegralTotalWithDrawListEntity entity = (IntegralTotalWithDrawListEntity) adapter.getItem(position);
                if (view.getId() == R.id.tv_copy) {
                    if (entity != null) {
                        // Copies the row's tracking number to the clipboard; a null entity is
                        // skipped.
                        ClipBoardUtil.copyText(mContext, entity.getTrack_sn());
                    }
                }
            }

            @Override
            protected void getData() {
                // The helper asks for data through this method; the type picks the endpoint, and
                // the helper's current page index is passed through unchanged, with any non-zero
                // type using the cash list.
                if (mType == 0) {
                    getWithDrawList(getPageIndex());
                } else {
                    scoreCashList(getPageIndex());
                }
            }

            @Override
            protected int getSkeletonItemLayout() {
                return R.layout.item_list_integral_with_draw_skeleton;
            }
        };

        // On the order tab a payment flow starts once, as soon as the view is built, when the host
        // handed in an entity.
        if (mType == 0 && payDataEntity != null) {
            // Clearing both the field and the Bundle entry first makes this a one-time action: a
            // rebuilt view sees a null field, and a fragment restored from its arguments finds no
            // entity in onCreate, so the same entity is not handed over twice.
            IntegralExchangePayEntity pendingPay = payDataEntity;
            payDataEntity = null;
            if (getArguments() != null) {
                getArguments().remove(ARG_PARAM2);
            }
            // helper was assigned above, and the success listener depends on that when it resets
            // paging and reloads page 1 of orders.
            new IntegralPayUtils(mContext, pendingPay, new IntegralPayUtils.IntegralPayListener() {
                @Override
                public void onPaySuccess() {
                    helper.setPageIndex(1);
                    getWithDrawList(1);
                }
            });
        }
    }

    private void getWithDrawList(final int page) {
        // On success only the record list inside the response reaches the helper; on failure the
        // code and message go to helper.onError after the base callback has run.
        RequestManager.scoreOrder(
                page, "", 10,
                new SimpleHttpCallback<IntegralTotalWithDrawEntity>(mContext) {
                    @Override
                    public void success(final IntegralTotalWithDrawEntity entity) {
                        super.success(entity);
                        helper.onSuccess(entity.getList());
                    }

                    @Override
                    public void error(final int code, final String msg) {
                        super.error(code, msg);
                        helper.onError(code, msg);
                    }
                });
    }

    private void scoreCashList(final int page) {
        // Has the same shape as getWithDrawList but fetches cash records, and is used whenever
        // mType is not 0.
        RequestManager.scoreCashList(
                page, "", 10,
                new SimpleHttpCallback<IntegralTotalWithDrawEntity>(mContext) {
                    @Override
                    public void success(final IntegralTotalWithDrawEntity entity) {
                        super.success(entity);
                        helper.onSuccess(entity.getList());
                    }

                    @Override
                    public void error(final int code, final String msg) {
                        super.error(code, msg);
                        helper.onError(code, msg);
                    }
                });
    }

}
