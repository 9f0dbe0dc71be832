/*
 * Shows one brand's page: a header with the brand's name, introduction and logo, and below it a
 * vertical list of that brand's commodities. The brand id arrives in the EXTRA_BRAND_ID intent
 * extra. initView wires pull-to-refresh, the list, a back-to-top button and the EmptyView's
 * reload, then makes the first requestData call. requestData fetches the brand detail by id and
 * fills both the header and the list from one response, using pageIndex to choose between
 * replacing and appending. Page start and end go to StatisticsManager under TAG.
 */
package com.velrozo.ui.brandChoice;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.commodity.BrandChoiceCommodityTypeListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.brandChoice.adapter.BrandDivisionAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrandDivisionActivity extends BaseActivity {
    private static final String TAG = "BrandDivisionActivity";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_division;
    }

    /**
     * Intent extra key for the brand id; the value is passed through StringUtils.safeString before
     * use.
     */
    public static final String EXTRA_BRAND_ID = "brand_id";
    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;
    @BindView(R.id.go_back_top)
    View go_back_top;
    @BindView(R.id.brand_division_logo)
    ImageView brand_division_logo;
    @BindView(R.id.brand_division_name)
    TextView brand_division_name;
    @BindView(R.id.brand_division_des)
    TextView brand_division_des;
    @BindView(R.id.recycler_commodity)
    RecyclerView recycler_commodity;

    /**
     * Backing list handed to the adapter at construction; later updates go through
     * adapter.setDataList and addData.
     */
    List<CommodityInfoBean> commodities = new ArrayList<>();
    String brandId = "";
    BrandDivisionAdapter adapter;

    @Override
    protected void initView() {
        setStatusBarStyle(4);
        brandId = StringUtils.safeString(getIntent().getStringExtra(EXTRA_BRAND_ID));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore( RefreshLayout layout) {
                // Load-more sends no request: it only ends the load-more state after 500 ms,
                // passing false to finishLoadMore.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束加载更多
                        refreshLayout.finishLoadMore(false);
                    }
                }, 500);
            }

            @Override
            public void onRefresh( RefreshLayout layout) {
                // Reset before requesting so the response replaces the list instead of appending
                // to it.
                pageIndex = 1;
                requestData();
            }

        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_commodity.setLayoutManager(layoutManager);
        adapter = new BrandDivisionAdapter(mContext, commodities);
        recycler_commodity.setAdapter(adapter);
//监听recycler的滚动
        recycler_commodity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button appears once the first visible item is at position 2 or later. For
                // example, scrolling until item 2 is at the top shows it, and scrolling back to
                // item 1 hides it.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    //当item的position大于1的时候超级返回顶部按钮显示
                    go_back_top.setVisibility(View.VISIBLE);
                } else {
                    go_back_top.setVisibility(View.GONE);
                }
            }
        });
        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                // Retries with pageIndex unchanged, so if a page has already loaded (pageIndex 2),
                // the retried result is appended with addData.
                requestData();
            }
        });
        requestData();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.go_back_top,R.id.bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.go_back_top:
                recycler_commodity.scrollToPosition(0);
                go_back_top.setVisibility(View.GONE);
                break;

        }
    }
    /**
     * Starts at 1 and goes up by one after each non-empty response. It decides between replacing
     * and appending but is not sent with the request.
     */
    private int pageIndex = 1;

    private void requestData() {
        showLoading();
        RequestManager.getBrandChoiceTypeDetail(brandId, new SimpleHttpCallback<BrandChoiceCommodityTypeListEntity.BrandChoiceCommodityTypeBean>(mContext) {
            @Override
            public void success(BrandChoiceCommodityTypeListEntity.BrandChoiceCommodityTypeBean commodityTypeData) {
                super.success(commodityTypeData);
                // These null checks let a response that arrives after the bound views were cleared
                // return without touching them.
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
                if (pageLoading != null) {
                    hideLoading();
                }
                if (brand_division_name == null) {
                    return;
                }
//                初始化头部布局
                    brand_division_name.setText(StringUtils.safeString(commodityTypeData.getFq_brand_name()));
                    brand_division_des.setText(StringUtils.safeString(commodityTypeData.getIntroduce()));
                    ImageLoader.loadImage(mContext, brand_division_logo, StringUtils.safeString(commodityTypeData.getInside_logo()));
                List<CommodityInfoBean> lists  = commodityTypeData.getItems();
                if (lists == null) {
                    lists = new ArrayList<>();
                }
                // Worked case: pageIndex 1 with 10 items calls setDataList and sets pageIndex to
                // 2; a refresh resets it to 1 and replaces the list again.
                if (lists.size() > 0) {
                    if (pageIndex == 1) {
                        adapter.setDataList(lists);
                    } else {
                        adapter.addData(lists);
                    }
                    pageIndex++;
                } else {
                    // An empty first page puts the EmptyView into its state for code 5007 with an
                    // empty message; an empty later page ends load-more with false.
                    if (pageIndex == 1) {
                        pageLoading.setErrorCode(5007,"");
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                }

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                if (refreshLayout != null && pageLoading != null) {
                    // showLoading calls onLoading on the EmptyView, which a previous success left
                    // GONE, before setErrorCode gives it the failure code and message.
                    showLoading();
                    refreshLayout.finishRefresh();
                    pageLoading.setErrorCode(code, msg);
                }
            }
        });
    }
    private void showLoading() {
        pageLoading.onLoading();
    }

    private void hideLoading() {
        pageLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started here and ended in onPause, so each stay on screen is reported under TAG as one
        // span.
        StatisticsManager.onPageStart(mContext, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, TAG);
    }


}
