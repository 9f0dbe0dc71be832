/*
 * Shows a three-column grid of brand-choice type entries for one type id, loaded twenty at a time
 * with pull-to-refresh and auto load-more. requestTypeDatas is the only loader: refresh resets
 * pageNum to 1 first, while load-more and the error view's reload reuse the current pageNum. Each
 * reply's request_id is sent back with the next request. On page 1 a skeleton covers the grid
 * until the reply arrives; an empty or failed first page swaps it for the EmptyView error state,
 * while later pages only end the load-more.
 */
package com.velrozo.ui.brandChoice.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.base.BasePageFragment;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.brandChoice.BrandChoiceTypeEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.brandChoice.adapter.BrandChoiceMoreTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the type id through a constructor argument, which is why the lint check for fragments
 * with a non-empty constructor is suppressed; the id is kept in the arguments for a recreated one.
 */
@SuppressLint("ValidFragment")
public class BrandChoiceMoreTypeFragment extends BasePageFragment {

    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    @BindView(R.id.mg_type_brand_choice)
    RecyclerView menuGroupView;
    @BindView(R.id.go_back_top)
    View go_back_top;
    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;

    /**
     * Adapter over dataList; the skeleton wraps it while page 1 loads.
     */
    BrandChoiceMoreTypeAdapter headerAdapter;

    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * The next page to request. It starts at 1, and only a non-empty reply advances it, so an
     * empty or failed page is asked for again.
     */
    private int pageNum = 1;
    List<BrandChoiceTypeEntity.BrandChoiceTypeInfo> dataList = new ArrayList<>();
    /**
     * Taken from the last successful reply and sent with the next request. It starts empty and
     * refresh does not reset it.
     */
    String request_id = "";
    String typeId;

    public BrandChoiceMoreTypeFragment() {
    }

    public BrandChoiceMoreTypeFragment(String typeId){
        this.typeId = typeId;
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        setArguments(args);
    }

    /**
     * 系统以无参构造重建时从参数取回构造时的值
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_brand_choice_more_type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {

        // With auto load-more on, onLoadMore can fire when the list reaches its end, without a
        // drag.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestTypeDatas();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                requestTypeDatas();
            }
        });


        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);

        menuGroupView.setLayoutManager(layoutManager);

        menuGroupView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();//获取第一个可见item的位置

                // findFirstVisibleItemPosition counts items, not rows. With three columns, items 0
                // to 2 share the first row, so the button shows only once that row is off screen
                // and item 3 or later leads.
                if(firstVisibleItemPosition > 1){
                    go_back_top.setVisibility(View.VISIBLE);
                }else{
                    go_back_top.setVisibility(View.GONE);
                }
            }
        });

        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                requestTypeDatas();
            }
        });

        headerAdapter = new BrandChoiceMoreTypeAdapter(mContext, dataList);
        menuGroupView.setAdapter(headerAdapter);
        // The first page is requested only after headerAdapter exists, because showSkeleton binds
        // to it.
        requestTypeDatas();
    }

    @Override
    protected void lazyInitData() {

    }

    @OnClick({R.id.go_back_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back_top:
                // Jumps to the first item without animation and hides the button directly.
                menuGroupView.scrollToPosition(0);
                go_back_top.setVisibility(View.GONE);
                break;
        }
    }

    private void requestTypeDatas(){
        // Only page 1 shows the skeleton; load-more keeps the loaded rows on screen.
        if(pageNum == 1){
            showLoadingPage();
        }
        // Asks for 20 entries of pageNum, passing back the current request_id.
        RequestManager.getBrandChoiceType(typeId, request_id, pageNum, 20, new SimpleHttpCallback<BrandChoiceTypeEntity>(mContext){
            @Override
            public void success(BrandChoiceTypeEntity entity) {
                super.success(entity);
                hideLoadingPage();
                // Stored before the empty check, so even an empty page updates the id sent next.
                request_id = entity.getRequest_id();
                List<BrandChoiceTypeEntity.BrandChoiceTypeInfo> list = entity.getList();
                if(list == null){
                    list = new ArrayList<>();
                }
                // Page 1 replaces the adapter data and later pages append to it. pageNum then
                // moves on, so the next load-more asks for the following page.
                if(list.size() > 0){
                    //刷新数据
                    if (pageNum == 1) {
                        headerAdapter.setDataList(list);
                    } else {
                        headerAdapter.addData(list);
                    }
                    pageNum++;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                }else{
                    if(pageNum == 1){
                        // An empty first page goes through error with code 5007 and an empty
                        // message, so it hides the skeleton and shows pageLoading just as a failed
                        // request does.
                        error(5007, "");
                    }else{
                        // An empty later page ends load-more as failed and leaves pageNum
                        // unchanged.
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void error(int code, String message) {
                super.error(code, message);
                // Only a first-page error replaces the skeleton with the error view; a load-more
                // error keeps the loaded rows visible.
                if (pageNum == 1) {
                    hideSkeleton();
                    pageLoading.setErrorCode(code, message);
                }
                // Errors end both the refresh and any pending load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    private void showLoadingPage() {
        pageLoading.setVisibility(View.GONE);
        showSkeleton();
    }

    /**
     * Checks pageLoading for null because the reply can arrive after unbind has cleared the views.
     * The skeleton is hidden only when page 1 was the request.
     */
    private void hideLoadingPage() {
        if(pageLoading != null){
            pageLoading.setVisibility(View.GONE);
        }
        if (pageNum == 1) {
            hideSkeleton();
        }
    }

    private void showSkeleton() {
        // Binds a new skeleton on each call, showing placeholder items from the skeleton layout
        // over menuGroupView until hide puts headerAdapter back.
        skeletonScreen = Skeleton.bind(menuGroupView)
                .adapter(headerAdapter)
                .color(R.color.skeleton_shimmer_color)
                .load(R.layout.skeleton_item_brand_choice_more_type)
                .show();
    }

    private void hideSkeleton() {
        // skeletonScreen is null before the first showSkeleton, so a hide before any load is
        // skipped.
        if(skeletonScreen != null){
            skeletonScreen.hide();
        }
    }
}
