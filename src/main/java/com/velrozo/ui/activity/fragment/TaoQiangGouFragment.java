/*
 * Shows one category's commodities as a paged, pull-to-refresh list. newInstance stores the
 * category id in the fragment arguments, and onCreate reads it into mId. initView builds a
 * RecyclerViewHelper subclass over the bound refreshLayout; it styles the list, opens a
 * commodity's detail page on tap and asks for each page through getHttpData. The request's success
 * or error goes back to that same helper, which holds the data list and the page index.
 */
package com.velrozo.ui.activity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;
import com.velrozo.entity.commodity.CommodityTypeListEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.activity.ActItemDecoration;
import com.velrozo.ui.activity.adapter.TaoQGListAdapter;

public class TaoQiangGouFragment extends BasePageFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Kept as a field so the network callbacks in getHttpData can report back to it; it stays null
     * until initView runs.
     */
    private RecyclerViewHelper helper;


    private static final String ARG_PARAM_ID = "ID";


    private String mId;

    /**
     * Use this instead of the constructor so the id travels in the arguments Bundle, which Android
     * restores when it recreates the fragment.
     */
    public static TaoQiangGouFragment newInstance(String param1) {
        TaoQiangGouFragment fragment = new TaoQiangGouFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_ID, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mId stays null and is passed as-is to the request.
        if (getArguments() != null) {
            mId = getArguments().getString(ARG_PARAM_ID);
        }
    }

    @Override
    protected void initView(View view) {
        helper = new RecyclerViewHelper<CommodityInfoBean>(refreshLayout) {
            @Override
            protected void beforeInit() {
                super.beforeInit();

                // The refresh layout is made transparent, so the list's own background color is
                // what shows.
                mRefreshLayout.setBackgroundColor(Color.parseColor("#00000000"));
                mRecyclerView.setBackgroundColor(Color.parseColor("#F5407A"));
                mRecyclerView.addItemDecoration(new ActItemDecoration(Color.parseColor("#00000000"), CommonUtils.dp2px(mContext, 10.0f), CommonUtils.dp2px(mContext, 8.0f)));
                mRecyclerView.setHasFixedSize(true);


            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                return new TaoQGListAdapter(dataList);
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onAdapterItemClick(adapter, view, position);

                // The item is cast without a type check, so the adapter must hold only
                // CommodityInfoBean items; a null item opens nothing.
                CommodityInfoBean entity = (CommodityInfoBean) adapter.getItem(position);


                if (entity != null) {
                    PageManager.startCommodityDetail(mContext, entity);
                }

            }

            @Override
            protected void getData() {
                CommodityInfoBean lastItem = getLastItem();
                // Page 1, or a list with no items yet, sends an empty originId. Later pages send
                // the origin_id of the last loaded item; for example, page 3 after a list ending
                // in an item with origin_id X sends X.
                String originId = (getPageIndex() == 1 || lastItem == null) ? "" : lastItem.getOrigin_id();

                getHttpData(getPageIndex(), originId);

            }

            @Override
            protected int getFootTextColor() {
                return Color.WHITE;
            }

            @Override
            protected int getSkeletonItemLayout() {
                return R.layout.item_list_tao_qiang_gou_skeleton;
            }
        };

    }

    /**
     * 获取商品列表
     */
    private void getHttpData(int page,String originId) {

        // Results go straight to the helper, after the base callback's own handling: onSuccess
        // receives the entity's list, and onError receives the code and message.
        RequestManager.commodityClassifyCommodityList(mId, page, 2,originId,new SimpleHttpCallback<CommodityTypeListEntity>(mContext) {
            @Override
            public void success(CommodityTypeListEntity commodityMainInfo) {
                super.success(commodityMainInfo);
                helper.onSuccess(commodityMainInfo.getList());

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                helper.onError(code, msg);
            }
        });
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
}
