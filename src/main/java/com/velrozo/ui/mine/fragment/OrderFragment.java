/*
 * Shows one paged list of orders for a source type and an order status, ten orders per request. A
 * RecyclerViewHelper drives paging: its getData callback calls getOrderList with the helper's page
 * index, and the server result goes back through helper.onSuccess or helper.onError. The search
 * filters (sub-order number and month) and the goods type from an EventBus event are kept in
 * fields and sent with every later request, and each change restarts at page 1. The fragment
 * registers with EventBus when its view is created and unregisters when the view is destroyed.
 */
package com.velrozo.ui.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.velrozo.R;
import com.velrozo.entity.order.OrderListEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.mine.adapter.OrderListAdapter;
import com.velrozo.ui.mine.adapter.OrderTeamListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BasePageFragment {

    private static final String PAGE_TAG = "OrderFragment";
    private static final String INTENT_ORDER_STATUS = "ORDER_STATUS";
    private static final String INTENT_SOURCE_TYPE = "SOURCE_TYPE";

    private RecyclerViewHelper helper;
    /**
     * A value of 0 selects OrderListAdapter, clickable items and request type 1; any other value
     * selects OrderTeamListAdapter and request type 2.
     */
    private int sourceType;
    private int status;
    /**
     * Goods-type filter sent with each request; it starts at 0 and is replaced only by the
     * "oder_goods_type_change" event.
     */
    private int selectedType = 0;
    /**
     * Search filters stay empty until getOrderList(String, String) sets them, and then apply to
     * every page and reload after that.
     */
    private String sn_NO = "", month = "";


    /**
     * The second parameter is the order status, stored under ORDER_STATUS and read back in
     * onCreate together with the source type.
     */
    public static OrderFragment newInstance(int sourceType, int param2) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_SOURCE_TYPE, sourceType);
        args.putInt(INTENT_ORDER_STATUS, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields keep their default of 0.
        if (getArguments() != null) {
            sourceType = getArguments().getInt(INTENT_SOURCE_TYPE);
            status = getArguments().getInt(INTENT_ORDER_STATUS);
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
    protected void initView(View view) {
        initHelper(view);
    }

    @Override
    protected void lazyInitData() {

    }

    private void initHelper(View view) {
        // The helper is created in initView, so requests that use it must come after the view
        // exists; getOrderList checks for null only before setting the page.
        helper = new RecyclerViewHelper<OrderListEntity.OrderInfo>(view) {
            @Override
            protected BaseQuickAdapter getAdapter() {
                // The adapter is chosen from sourceType when the helper asks for it, and it is
                // given the helper's dataList.
                if (sourceType == 0) {
                    return new OrderListAdapter(dataList);
                } else {
                    return new OrderTeamListAdapter(dataList);
                }
            }

            @Override
            protected RecyclerViewHelper.EmptyDataBean getEmptyStyleBean() {
                return new RecyclerViewHelper.EmptyDataBean(5008, "没有订单");
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In any sourceType other than 0, item clicks do nothing.
                if (sourceType == 0) {
                    OrderListEntity.OrderInfo item = (OrderListEntity.OrderInfo) adapter.getData().get(position);
                    // Items without an origin id cannot open a detail page and are ignored.
                    if (TextUtils.isEmpty(item.getOrigin_id())) {
                        return;
                    }
                    // only these platform codes open a detail page
                    switch (item.getPlatform_detail()) {
                        // Code 0 and any code not listed, such as 5, do nothing; a listed code is
                        // passed on unchanged as the detail page's platform.
                        case 0:
                            return;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 9:
                            PageManager.startCommodityDetail(mContext, item.getOrigin_id(), item.getPlatform_detail());
                            break;
                    }
                }
            }

            @Override
            protected void getData() {
                getOrderList(getPageIndex());
            }
        };
    }


    /**
     * Stores the filters before loading, so later page loads from the helper reuse them; the
     * search always restarts at page 1.
     */
    public void getOrderList(String sn_NO, String month) {
        this.sn_NO = sn_NO;
        this.month = month;
        getOrderList(1);
    }


    /**
     * Setting the page here keeps the helper's page index equal to the page requested, including
     * the page-1 reloads that do not come from the helper.
     */
    private void getOrderList(int page) {
        if (helper != null) {
            helper.setPageIndex(page);
        }

        // For example, sourceType 3 and page 2 send request type 2, page 2 and page size 10, plus
        // the current goods type, status and filters.
        RequestManager.orderList(sourceType == 0 ? 1 : 2, selectedType, page, 10, status, sn_NO, month, new SimpleHttpCallback<OrderListEntity>(mContext) {
            @Override
            public void success(OrderListEntity orderList) {
                // The dialog is dismissed on both outcomes, so the one shown for a goods-type
                // change does not stay open after the reply.
                dismissProgressDialog();
                helper.onSuccess(orderList.getOrderList());
            }

            @Override
            public void error(int code, String msg) {
                dismissProgressDialog();
                helper.onError(code, msg);
            }
        });
    }


    /**
     * Receives every posted object on the main thread, but only an EventBusBean of type
     * "oder_goods_type_change" acts; its object must be an Integer for the cast to succeed, and
     * the list then reloads from page 1 behind a progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(Object eventBusBean) {
        if (eventBusBean instanceof EventBusBean) {
            EventBusBean bean = (EventBusBean) eventBusBean;
            String type = bean.getType();
            switch (type) {
                case "oder_goods_type_change":
                    selectedType = (int) bean.getObject();
                    showProgressDialog();
                    getOrderList(1);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This balances the register call in onCreateView; each new view registers again, so the
        // two calls must stay paired.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-time statistics start here and end in onPause under the same tag.
        StatisticsManager.onPageStart(mContext, PAGE_TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, PAGE_TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Registering before the view is built lets goods-type events arrive as long as the view
        // exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
