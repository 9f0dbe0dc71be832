/*
 * Shows one category of a hot-sales ranking as a paged, pull-to-refresh list. Refresh, load-more,
 * reload, the initial load, rank changes and login events all lead into initChoicenessCommodity.
 * That method requests one page of 10 items for the current rankType and typeId, then replaces or
 * appends the adapter's data. The paging state in pageNum, request_id and flag_has_more is shared
 * between those calls and the response callback. EventBus registration in initView is paired with
 * unregistration in onDestroyView.
 */
package com.velrozo.ui.HotList.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.commodity.CommodityTypeListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.HotList.HomeHotListFragment2;
import com.velrozo.ui.HotList.adapter.HotListTypeCommodityAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热销榜单分类
 */
@SuppressLint("ValidFragment")
public class HotListTypeFragment2 extends BasePageFragment {


    /**
     * These four fields are assigned by the generated binding class and set to null again by its
     * unbind.
     */
    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    @BindView(R.id.go_back_top)
    View go_back_top;
    @BindView(R.id.recycler_commodity)
    RecyclerView recycler_commodity;
    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;

    /**
     * Created in initView over commodityList; the success callback later replaces or extends its
     * data with setDataList and addData.
     */
    HotListTypeCommodityAdapter commodityAdapter;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_hot_list_type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

        // Registered here and unregistered in onDestroyView, so events arrive only between view
        // creation and view destruction.
        EventBus.getDefault().register(this);
        refreshLayout.setEnableLoadMore(true);
        // With auto load-more, the layout calls onLoadMore near the end of the list. onLoadMore
        // passes the stored pageNum, which the success callback has already advanced to the next
        // page.
        refreshLayout.setEnableAutoLoadMore(true);
        //刷新与加载更多
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initChoicenessCommodity(pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initChoicenessCommodity(1);
            }
        });
        commodityAdapter = new HotListTypeCommodityAdapter(mContext, commodityList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);


        recycler_commodity.setLayoutManager(layoutManager);
        recycler_commodity.setAdapter(commodityAdapter);

        recycler_commodity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button appears once the first visible item is at index 2 or
                // later, and hides while item 0 or 1 is at the top.
                int firstPos = layoutManager.findFirstVisibleItemPosition();

                //设置回到顶部按钮的显示
                if(firstPos > 1){
                    go_back_top.setVisibility(View.VISIBLE);
                }else{
                    go_back_top.setVisibility(View.GONE);
                }
            }
        });

        // Retrying from the empty or error view always restarts at page 1.
        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                initChoicenessCommodity(1);
            }
        });

        //显示页面加载
        showLoadingPage();
        // Nothing is requested here until rankType has been set to a non-zero value through
        // lazyInitData or gotoRefreshDatas.
        initChoicenessCommodity(1);
    }

    @OnClick(R.id.go_back_top)
    public void onViewClicked(View view) {
        int viewID = view.getId();
        switch (viewID){
            case R.id.go_back_top:
                // Hides the button at once instead of waiting for the next scroll callback.
                recycler_commodity.scrollToPosition(0);
                go_back_top.setVisibility(View.GONE);
                break;
        }
    }

    public HotListTypeFragment2() {
    }

    String typeId = "";
    int rankType;
    /**
     * The values go both into fields and into the arguments Bundle, because the Bundle is what
     * onCreate reads back after recreation.
     */
    public HotListTypeFragment2(String typeId, int rankType) {
        this.typeId = typeId;
        this.rankType = rankType;
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        args.putInt("rankType", rankType);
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
            rankType = getArguments().getInt("rankType");
        }
    }

    /**
     * request_id is the server's paging token, sent back with the next page request. pageNum is
     * the page to request next, and flag_has_more stops load-more once the server reports no
     * further data.
     */
    List<CommodityInfoBean> commodityList = new ArrayList<>();
    private String request_id;
    private int pageNum = 1;
    private boolean flag_has_more = true;
    private void initChoicenessCommodity(final int pageNum) {
        this.pageNum = pageNum;

        // The progress dialog shows only for a first-page load while flag_need_show_loading is
        // set. The flag is cleared so later first-page loads skip the dialog until a rank change
        // sets it again.
        if(this.pageNum == 1 && flag_need_show_loading){
            showProgressDialog();
            flag_need_show_loading = false;
        }
        //榜单分类id
        if(rankType == 0){
            // A rank type of 0 means no ranking is selected, so the method returns before any
            // request.
            return;
        }
        // Starting over clears the paging token and turns paging back on before the has-more check
        // below.
        if (this.pageNum == 1) {
            request_id = "";
            flag_has_more = true;
        }

        // When the previous response reported no more data, the load-more indicator is ended as
        // unsuccessful and no request is sent.
        if(!flag_has_more){
            refreshLayout.finishLoadMore(false);
            return;
        }
        // rank records the rank type at request time. A success response is dropped if rankType
        // has changed since, so a slow reply for an old rank cannot overwrite the new list.
        final int rank = rankType;
        RequestManager.commodityHotList(rankType, typeId, request_id, pageNum, 10, new SimpleHttpCallback<CommodityTypeListEntity>(mContext) {
            @Override
            public void success(CommodityTypeListEntity entity) {
                super.success(entity);
                if(rank != rankType){
                    return;
                }

                dismissProgressDialog();
                //隐藏页面加载
                if(pageLoading != null){
                    pageLoading.setVisibility(View.GONE);
                }
                if( refreshLayout != null){
                   refreshLayout.finishRefresh();
                   refreshLayout.finishLoadMore();
                }
                // This local list shadows the field of the same name, and a null list from the
                // server is treated as empty.
                List<CommodityInfoBean> commodityList = entity.getList();

                if(commodityList == null){
                    commodityList = new ArrayList<CommodityInfoBean>();
                }
                // The token and has-more flag are stored before the branch below, so even an empty
                // page records whether more data exists.
                request_id = entity.getRequest_id();
                flag_has_more = entity.getHas_more() == 1;
                if(commodityList.size() > 0){
                    // Page 1 replaces the adapter's data and later pages append. pageNum advances
                    // only when items arrived, so page 1 with 10 items leaves pageNum at 2 for the
                    // next load-more.
                    if (HotListTypeFragment2.this.pageNum == 1) {
                        commodityAdapter.setDataList(commodityList);
                    } else {
                        commodityAdapter.addData(commodityList);
                    }
                    HotListTypeFragment2.this.pageNum ++ ;
                }else{
                    // An empty first page shows the empty view with code 5007, while an empty
                    // later page leaves the screen unchanged.
                    if (HotListTypeFragment2.this.pageNum == 1) {
                        if(pageLoading!=null){
                            pageLoading.setErrorCode(5007,"");
                        }
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                dismissProgressDialog();
                if( refreshLayout != null){
                   refreshLayout.finishRefresh();
                   refreshLayout.finishLoadMore();
                }
                // A failure shows the error view with the code and message from the callback.
                if(pageLoading!=null){
                    pageLoading.setErrorCode(code,msg);
                }
            }
        });
    }

    /**
     * 显示页面加载
     */
    private void showLoadingPage(){
         pageLoading.onLoading();

    }

    private void hideLoadingPage(){
    }

    @Override
    protected void lazyInitData() {
        // Reads the rank type selected in a HomeHotListFragment2 parent and reloads from page 1
        // only when it differs from this fragment's. Returning to a tab whose rank is unchanged
        // therefore keeps the loaded list.
        Fragment fragment = getParentFragment();

        if(fragment != null){
            if(fragment instanceof HomeHotListFragment2){
                int flag_type = ((HomeHotListFragment2) fragment).flag_rank_type;

                if(this.rankType != flag_type){
                    this.rankType = flag_type;
                    flag_need_show_loading = true;
                    initChoicenessCommodity(1);
                }
            }
        }
    }


    //允许切换分类时刷新数据
    public void gotoRefreshDatas(int rankType) {
        // Same change check as lazyInitData, for callers that set the rank type directly; an equal
        // value does nothing.
        if(this.rankType != rankType){
            this.rankType = rankType;
            flag_need_show_loading = true;
            initChoicenessCommodity(1);
        }
    }

    /**
     * EventBus 注解 需用Subscribe 其中threadMode参数是线程模型 其中ThreadMode.MAIN 代表回调响应函数运行在主线程
     * 而ThreadMode=ThreadMode.ASYNC 代表回调响应函数运行在子线程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(Object msg){
        // Only EventBusBean messages of type login or login_out reload page 1; every other posted
        // object is ignored.
        if(msg instanceof EventBusBean){
            String message = ((EventBusBean) msg).getType();
            switch (message){
                case "login":
                case "login_out":
                    initChoicenessCommodity(1);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
