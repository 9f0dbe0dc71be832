/*
 * Shows a paged list of prize records in a pull-to-refresh list, and reloads its first page when a
 * matching event bus message arrives. initData builds a RecyclerViewHelper whose getData hook
 * calls requestPrizeList with the helper's current page index. The network callback hands the
 * result or the error back to that same helper, so the paging state lives in the helper and not in
 * this activity. Tapping a record opens the commodity detail page, but only for records of type 1.
 * Event bus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.velrozo.ui.integral;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;
import com.velrozo.entity.WinningEntity;
import com.velrozo.manager.EventBusManager;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.integral.adapter.WinningListAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers this screen under an ARouter path so it can be opened by path string.
 */
@Route(path = "/android/WinningPage")
public class WinningListActivity extends BaseActivity {


    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;

    /**
     * Created in initData, not at declaration; requestPrizeList and onEventBusMsg both use it, so
     * they rely on initData having run first.
     */
    RecyclerViewHelper listHelper;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_winning_list;
    }

    @Override
    protected void initView() {
        mytitlebar.setFinishActivity(this);
        mytitlebar.setTitle("中奖列表");

    }

    @Override
    protected void initData() {
        listHelper = new RecyclerViewHelper<WinningEntity.ListBean>(refreshLayout) {

            @Override
            protected void beforeInit() {
                // A fully transparent color with a 10dp size, so the decoration only adds spacing
                // between prize rows.
                WinningItemDecoration itemDecoration = new WinningItemDecoration(Color.parseColor("#00000000"), CommonUtils.dp2px(WinningListActivity.this.mContext, 10.f));
                mRecyclerView.addItemDecoration(itemDecoration);
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                return new WinningListAdapter(dataList);
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onAdapterItemClick(adapter, view, position);
                // Rows of any other type, and positions with no item, are ignored.
                WinningEntity.ListBean bean = (WinningEntity.ListBean) adapter.getItem(position);
                if(null != bean && bean.getType() == 1){
                    PageManager.startIntegralCommodityDetail(WinningListActivity.this.mContext,bean);
                }
            }

            @Override
            protected void getData() {
                // The helper calls this to load data, and the page index it holds decides which
                // page is requested.
                requestPrizeList(getPageIndex());
            }

            @Override
            protected int getSkeletonItemLayout() {
                return R.layout.item_list_winning_skeleton;
            }
        };

    }

    /**
     * 中奖列表
     */
    private void requestPrizeList(int pageId) {
        RequestManager.prizeOrderList(pageId, new SimpleHttpCallback<WinningEntity>(mContext) {
            @Override
            public void success(WinningEntity winningEntity) {
                super.success(winningEntity);
                // Only the list part of the response is handed to the helper.
                listHelper.onSuccess(winningEntity.getList());
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                // The error is passed to the helper as well, after the base callback's own
                // handling.
                listHelper.onError(code, msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusManager.getInstance().register(mContext);
    }

    /**
     * Delivered on the main thread, so it may touch the list helper and start a request directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(EventBusBean bean) {
        String type = bean.getType();
        switch (type) {
            case "EVENT_SUCCESS_WINNING":
                // The helper's index is reset before the request, so later loads that read
                // getPageIndex count on from page 1; any other event type is ignored.
                listHelper.setPageIndex(1);
                requestPrizeList(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(mContext);
    }
}
