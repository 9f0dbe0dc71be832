/*
 * Shows the paged list of withdrawal records. initView builds a RecyclerViewHelper whose getData
 * callback requests the helper's current page from the server. The response list or the error code
 * and message then go back to the helper. No page size, filter or progress dialog is used here.
 */
package com.velrozo.ui.mine.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.base.BasePageFragment;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.velrozo.R;
import com.velrozo.entity.WithDrawListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.mine.adapter.WithDrawDetailsListAdapter;

public class WithDrawDetailsFragment extends BasePageFragment {

    private static final String PAGE_TAG = "WithDrawDetailsFragment";

    /**
     * Assigned in initView; the request callbacks in getHttpData use it, so loads must happen
     * after the view is built.
     */
    private RecyclerViewHelper<WithDrawListEntity.WithDrawEntity> helper;

    @Override
    protected int getLayoutRes() {
        return R.layout.include_base_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        helper = new RecyclerViewHelper<WithDrawListEntity.WithDrawEntity>(view) {
            @Override
            protected BaseQuickAdapter getAdapter() {
                return new WithDrawDetailsListAdapter(dataList);
            }

            @Override
            protected RecyclerViewHelper.EmptyDataBean getEmptyStyleBean() {
                return new RecyclerViewHelper.EmptyDataBean(5009, "没有提现记录");
            }

            @Override
            protected void getData() {
                // The helper supplies the page number, so it decides when each page loads.
                getHttpData(getPageIndex());
            }
        };
    }

    @Override
    protected void lazyInitData() {

    }

    private void getHttpData(int page) {
        RequestManager.withdrawList(page, new SimpleHttpCallback<WithDrawListEntity>(mContext) {
            @Override
            public void success(WithDrawListEntity listEntity) {
                // Only the list part of the response reaches the helper; other fields of the
                // entity are not used here.
                helper.onSuccess(listEntity.getList());
            }

            @Override
            public void error(int code, String msg) {
                helper.onError(code, msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsManager.onPageStart(mContext, PAGE_TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, PAGE_TAG);
    }
}
