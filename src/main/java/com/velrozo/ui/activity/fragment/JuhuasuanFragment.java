/*
 * A paged fragment that lists commodities of one category id taken from its arguments. onCreate
 * reads the id. initView builds a RecyclerViewHelper over the bound refreshLayout, which supplies
 * the adapter, skeleton row, footer color, click handling and a getData hook. getData picks a page
 * and cursor and calls getHttpData, whose callback returns the list or the error to the same
 * helper.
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
import com.velrozo.ui.activity.adapter.JuhuasuanListAdapter;

public class JuhuasuanFragment extends BasePageFragment {
    private static final String ARG_PARAM_ID = "ID";
    /**
     * Stays null when the fragment was created without arguments.
     */
    private String mId;
    /**
     * Assigned in initView and read by the HTTP callbacks, so requests must only run after
     * initView.
     */
    private RecyclerViewHelper helper;
    /**
     * Filled by JuhuasuanFragment_ViewBinding; it must be bound before initView, which passes it
     * to the helper.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    public static JuhuasuanFragment newInstance(String id) {
        JuhuasuanFragment fragment = new JuhuasuanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mId = getArguments().getString(ARG_PARAM_ID);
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
                super.beforeInit();

                // A transparent refresh layout leaves only the recycler's own solid color visible.
                refreshLayout.setBackgroundColor(Color.parseColor("#00000000"));


                mRecyclerView.setBackgroundColor(Color.parseColor("#8367FB"));

                // The spacing decoration takes a transparent color and two dp sizes, 10 and 8,
                // converted to pixels for the current screen.
                mRecyclerView.addItemDecoration(new ActItemDecoration(Color.parseColor("#00000000"), CommonUtils.dp2px(mContext, 10.0F), CommonUtils.dp2px(mContext, 8.0F)));
                mRecyclerView.setHasFixedSize(true);
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                return new JuhuasuanListAdapter(dataList);
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onAdapterItemClick(adapter, view, position);
                // Items that resolve to null open nothing.
                CommodityInfoBean info = (CommodityInfoBean) adapter.getItem(position);
                if (info != null) {
                    PageManager.startCommodityDetail(mContext, info);
                }
            }

            @Override
            protected int getSkeletonItemLayout() {
                return R.layout.item_list_juhuasuan_skeleton;
            }

            @Override
            protected int getFootTextColor() {
                // White footer text for contrast against the colored list background.
                return Color.WHITE;
            }

            @Override
            protected void getData() {
                // Paging uses a cursor. Page 1 sends an empty origin id, and later pages send the
                // last loaded item's origin id. For example, page 3 after items ending with
                // origin_id "x" requests (3, "x").
                String originId = "";
                CommodityInfoBean bean = getLastItem();
                if (getPageIndex() != 1) {
                    if (bean != null) {
                        originId = bean.getOrigin_id();
                    }
                }
                // If page 1 is not current but no last item exists, the empty cursor is still
                // sent.
                getHttpData(getPageIndex(), originId);
            }
        };
    }

    private void getHttpData(int pageNo, String orginId) {
        // The category id, page and cursor go to the request; the callback reports back to helper.
        RequestManager.commodityClassifyCommodityList(mId, pageNo, 3, orginId, new SimpleHttpCallback<CommodityTypeListEntity>(mContext) {
            @Override
            public void success(CommodityTypeListEntity entity) {
                super.success(entity);
                // On success, the response list is handed to the helper, which decides how to show
                // the page.
                helper.onSuccess(entity.getList());

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                // The base error handling runs first, then the helper gets the code and message to
                // update the list state.
                helper.onError(code, msg);
            }
        });
    }

    /**
     * Left empty; this fragment makes requests only through the helper's getData hook.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void lazyInitData() {

    }
}
