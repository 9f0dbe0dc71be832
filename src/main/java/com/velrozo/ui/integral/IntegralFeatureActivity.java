/*
 * Shows a two-column grid of commodities for the section id given in the starting intent. The
 * helper pages through ten per request from RequestManager.plateCommodityClassifyList, and each
 * page goes straight to the helper. Tapping an item whose bean is not null opens its commodity
 * detail page through PageManager.
 */
package com.velrozo.ui.integral;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;
import com.velrozo.entity.commodity.CommodityListEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.integral.adapter.IntegralFeaturedListAdapter;

public class IntegralFeatureActivity extends BaseActivity {
    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;

    /**
     * Raw type, assigned in initView and used by the request callbacks.
     */
    RecyclerViewHelper listHelper;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String sectionId;
    /**
     * Intent extra key for the section id that callers must supply.
     */
    public static final String EXTRA_SECTION_ID = "INTENT_SECTION_ID";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_feature;
    }

    @Override
    protected void initView() {
        // Read once here. If the extra is absent it is null and is passed to the request as it is.
        sectionId = getIntent().getStringExtra(EXTRA_SECTION_ID);
        mytitlebar.setTitle("精品推荐");
        mytitlebar.setFinishActivity(this);
        listHelper = new RecyclerViewHelper<CommodityInfoBean>(refreshLayout) {
            @Override
            protected void beforeInit() {
                // Adds a HomeIntegralItemDecoration, created with false, before the list is set
                // up.
                mRecyclerView.addItemDecoration(new HomeIntegralItemDecoration(IntegralFeatureActivity.this.mContext, false));
            }

            @Override
            protected RecyclerView.LayoutManager getLayoutManager() {
                return new GridLayoutManager(IntegralFeatureActivity.this.mContext, 2);
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                return new IntegralFeaturedListAdapter(dataList);
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View v, int position) {
                super.onAdapterItemClick(adapter, v, position);
                CommodityInfoBean bean = (CommodityInfoBean) adapter.getItem(position);
                if (bean != null) {
                    // A null item at the tapped position is ignored.
                    PageManager.startCommodityDetail(IntegralFeatureActivity.this.mContext, bean);
                }
            }

            @Override
            protected void getData() {
                requestCommodityList(getPageIndex());
            }

            @Override
            protected int getSkeletonItemLayout() {
                return R.layout.item_grid_integral_feature_skeleton;
            }

        };
    }

    private void requestCommodityList(int pageNum) {
        // Page size is fixed at 10, and pageNum comes from the helper.
        RequestManager.plateCommodityClassifyList(sectionId, pageNum, 10, new SimpleHttpCallback<CommodityListEntity>(mContext) {
            @Override
            public void success(CommodityListEntity entity) {
                super.success(entity);
                listHelper.onSuccess(entity.getList());
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                listHelper.onError(code, msg);
            }
        });
    }


    /**
     * Left empty because loading runs through the helper's getData.
     */
    @Override
    protected void initData() {

    }

}
