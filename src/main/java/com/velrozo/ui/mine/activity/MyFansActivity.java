package com.velrozo.ui.mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.velrozo.R;
import com.velrozo.entity.mine.fans.FansItem;
import com.velrozo.entity.mine.fans.FansListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.mine.adapter.FansList2Adapter;

/**
 * 我的粉丝
 */
@Route(path = "/android/FansListPage")
public class MyFansActivity extends PlainTitleActivity {

    private RecyclerViewHelper<FansItem> helper;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_list;
    }

    @Override
    protected String getDefaultTitle() {
        return "我的粉丝";
    }

    @Override
    protected void initData() {
        // The helper drives paging: getData asks for page getPageIndex(), and the callback hands
        // the list or the error back to it.
        helper = new RecyclerViewHelper<FansItem>(findViewById(R.id.refreshLayout)) {
            @Override
            protected BaseQuickAdapter getAdapter() {
                return new FansList2Adapter(dataList);
            }

            @Override
            protected void getData() {
                // The page size of 10 is fixed here; the helper chooses the page.
                RequestManager.fansList(getPageIndex(), 10, new SimpleHttpCallback<FansListEntity>(mContext) {
                    @Override
                    public void success(FansListEntity entity) {
                        helper.onSuccess(entity.getList());
                    }

                    @Override
                    public void error(int code, String msg) {
                        helper.onError(code, msg);
                    }
                });
            }
        };
    }
}
