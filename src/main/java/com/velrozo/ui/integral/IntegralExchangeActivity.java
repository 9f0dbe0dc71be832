/*
 * Shows a two-column grid of goods that the helper pages through. Each page from
 * RequestManager.integralGoodsList goes straight to the helper, and failures go to onError.
 * Tapping an item opens IntegralCommodityDetailActivity with that item. From Lollipop onwards the
 * item image runs a shared-element transition; on older versions the page opens through
 * PageManager.
 */
package com.velrozo.ui.integral;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;
import com.velrozo.entity.IntegralExchangeListEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.integral.adapter.IntegralExchangeListAdapter;

public class IntegralExchangeActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Raw type, assigned once in initView and used by the request callbacks.
     */
    private RecyclerViewHelper listHelper;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_exchange;
    }

    @Override
    protected void initView() {
        mytitlebar.setFinishActivity(this);
        mytitlebar.setTitle("兑换商品");

        // Overrides the layout manager, padding, adapter, data source, click and skeleton layout.
        // Everything else is left to RecyclerViewHelper.
        listHelper = new RecyclerViewHelper<IntegralExchangeListEntity.ListBean>(refreshLayout) {
            @Override
            protected RecyclerView.LayoutManager getLayoutManager() {
                return new GridLayoutManager(IntegralExchangeActivity.this.mContext, 2);
            }

            @Override
            protected void beforeInit() {
                super.beforeInit();
                // Adds 10dp of horizontal padding on each side, after the parent setup has run.
                recyclerView.setPadding(
                        CommonUtils.dp2px(IntegralExchangeActivity.this.mContext, 10.0F),
                        0,
                        CommonUtils.dp2px(IntegralExchangeActivity.this.mContext, 10.0F),
                        0);
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                return new IntegralExchangeListAdapter(dataList);
            }

            @Override
            protected void getData() {
                requestGoodsList(getPageIndex());
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View v, int position) {
                super.onAdapterItemClick(adapter, v, position);
                IntegralExchangeListEntity.ListBean bean = (IntegralExchangeListEntity.ListBean) adapter.getItem(position);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = new Intent(IntegralExchangeActivity.this.mContext, IntegralCommodityDetailActivity.class);
                    // The item travels as "COMMONDITY_BEAN" with "KEY_SOURCE" set to 0. The view
                    // with id iv_img is the shared element, named "exchange_img".
                    intent.putExtra("COMMONDITY_BEAN", bean);
                    intent.putExtra("KEY_SOURCE", 0);
                    IntegralExchangeActivity.this.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(
                            IntegralExchangeActivity.this,
                            v.findViewById(R.id.iv_img),
                            "exchange_img").toBundle());
                } else {
                    // Below Lollipop, the same page opens without the shared-element transition.
                    PageManager.startIntegralCommodityDetail(IntegralExchangeActivity.this.mContext, bean);
                }
            }

            @Override
            protected int getSkeletonItemLayout() {
                // The layout the helper uses for this list's skeleton items.
                return R.layout.item_list_integral_exchange_sketon;
            }

        };
    }

    private void requestGoodsList(int pageNum) {
        // The first argument is fixed at 0, and pageNum comes from the helper.
        RequestManager.integralGoodsList(0, pageNum, new SimpleHttpCallback<IntegralExchangeListEntity>(mContext) {

            @Override
            public void success(IntegralExchangeListEntity entity) {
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
