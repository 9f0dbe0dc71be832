/*
 * A paged fragment listing commodities filtered by an integer mode from its arguments. The same
 * mode goes to the adapter, where 0 turns on countdowns, and to every nightlyGoodsList request.
 * initView builds a RecyclerViewHelper over the bound refreshLayout. Its getData hook works out
 * the page and cursor and calls getHttpData, which sends the result or error back to that helper.
 * Clicking an item opens its commodity detail page.
 */
package com.velrozo.ui.activity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;
import com.velrozo.entity.commodity.CommodityTypeListEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.activity.adapter.OverNightListAdapter;

public class OverNightFragment extends BasePageFragment {
    private static final String ARG_PARAM1 = "param1";
    private RecyclerViewHelper helper;
    /**
     * Defaults to 0 when no arguments were set.
     */
    private int mType ;//0 时间段

    /**
     * Bound separately so beforeInit can reach the recycler through this field.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    public static OverNightFragment newInstance(int param1) {
        OverNightFragment fragment = new OverNightFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM1);
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.include_base_list;
    }

    @Override
    protected void initView(View view) {

        helper = new RecyclerViewHelper<CommodityInfoBean>(refreshLayout) {

            @Override
            protected void beforeInit() {
                // Sets only a gray background on the bound recyclerView; the base beforeInit is
                // not invoked here.
                recyclerView.setBackgroundColor(getResources().getColor(R.color.background_gray));
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                // mType must already be read in onCreate, since the adapter copies it at
                // construction.
                return new OverNightListAdapter(dataList, mType);
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onAdapterItemClick(adapter, view, position);
                // A null item from the adapter opens no detail page.
                CommodityInfoBean info = (CommodityInfoBean) adapter.getItem(position);
                if (info != null) {
                    PageManager.startCommodityDetail(mContext, info);
                }
            }

            @Override
            protected int getSkeletonItemLayout() {
                return R.layout.item_list_over_night_skeleton;
            }

            @Override
            protected void getData() {
                // Page 1 starts with an empty cursor, and later pages pass the last loaded item's
                // origin id. For example, page 2 after an item with origin_id "y" sends (2, "y").
                String originId = "";
                CommodityInfoBean bean = getLastItem();
                if (getPageIndex() != 1) {
                    if (bean != null) {
                        originId = bean.getOrigin_id();
                    }
                }
                getHttpData(getPageIndex(), originId);
            }
        };
    }

    private void getHttpData(int pageNo, String orginId) {
        // The request carries the page, a size of 10, the mode and the cursor.
        RequestManager.nightlyGoodsList(pageNo, 10, mType,orginId, new SimpleHttpCallback<CommodityTypeListEntity>(mContext) {
            @Override
            public void success(CommodityTypeListEntity entity) {
                super.success(entity);
                // On success, the response list goes straight to the helper.
                helper.onSuccess(entity.getList());

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                // Error details go to the helper after the base callback has handled them.
                helper.onError(code, msg);
            }
        });
    }




    @Override
    protected void initData() {

    }

    @Override
    protected void lazyInitData() {

    }
}
