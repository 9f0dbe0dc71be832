/*
 * A paged fragment listing commodities for one integer activity id from its arguments, shown with
 * Pinkage99ListAdapter on a colored background. onCreate stores the id. initView builds a
 * RecyclerViewHelper over the bound refreshLayout that supplies the adapter, skeleton row, white
 * footer and click handling. Its getData hook calls getHttpData with a page and cursor, and the
 * callback passes the returned list or the error to the same helper.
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
import com.velrozo.entity.Pingkage99Entity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.activity.ActItemDecoration;
import com.velrozo.ui.activity.adapter.Pinkage99ListAdapter;

public class PinkageActFragment extends BasePageFragment {
    private static final String ARG_PARAM_ID = "ID";
    /**
     * Defaults to 0 when the fragment has no arguments.
     */
    private int mId;
    /**
     * Created in initView; the request callbacks use it, so loading has to follow initView.
     */
    private RecyclerViewHelper helper;
    /**
     * Set by PinkageActFragment_ViewBinding before initView passes it to the helper.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    public static PinkageActFragment newInstance(int id) {
        PinkageActFragment fragment = new PinkageActFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mId = getArguments().getInt(ARG_PARAM_ID);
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

                // Transparency leaves the recycler's own background as the visible color.
                refreshLayout.setBackgroundColor(Color.parseColor("#00000000"));


                mRecyclerView.setBackgroundColor(Color.parseColor("#FF1D1D"));

                // The decoration gets a transparent color and spacing of 10 and 8 dp, converted to
                // pixels.
                mRecyclerView.addItemDecoration(new ActItemDecoration(Color.parseColor("#00000000"), CommonUtils.dp2px(mContext, 10.0F), CommonUtils.dp2px(mContext, 8.0F)));
                mRecyclerView.setHasFixedSize(true);
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                return new Pinkage99ListAdapter(dataList);
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onAdapterItemClick(adapter, view, position);
                // Clicks that resolve to no item open nothing.
                CommodityInfoBean info = (CommodityInfoBean) adapter.getItem(position);
                if (info != null) {
                    PageManager.startCommodityDetail(mContext, info);
                }
            }

            @Override
            protected int getSkeletonItemLayout() {
                return R.layout.item_list_99_skeleton;
            }

            @Override
            protected int getFootTextColor() {
                // White footer text is used because the list background is a strong color.
                return Color.WHITE;
            }

            @Override
            protected void getData() {
                // Cursor paging: page 1 sends an empty origin id, and later pages send the origin
                // id of the last loaded item, or stay empty if there is none.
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
        // Arguments are passed in the order page, cursor, activity id, then a size of 10.
        RequestManager.getGoods99(pageNo, orginId, mId, 10, new SimpleHttpCallback<Pingkage99Entity>(mContext) {
            @Override
            public void success(Pingkage99Entity entity) {
                super.success(entity);
                // On success, the list from the Pingkage99Entity response goes to the helper.
                helper.onSuccess(entity.getList());

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                // After the base error handling, the helper receives the code and message.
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
