/*
 * Lists official notices as a paged, pull-to-refresh list and opens an article screen for a tapped
 * notice. A RecyclerViewHelper built on the refresh layout holds the data list and the page index.
 * It asks for data through getData, which calls loadNotices with the current page, and it gets the
 * results or the error back through onSuccess and onError.
 */
package com.velrozo.ui.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;
import com.velrozo.entity.mine.FAQArticleEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.mine.adapter.OfficialNoticeListAdapter;

@Route(path = "/android/OfficialNoticePage")
public class OfficialNoticeActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RecyclerViewHelper listHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_notice;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        mytitlebar.setFinishActivity(this);
        mytitlebar.setTitle("官方公告");
        listHelper = new RecyclerViewHelper<FAQArticleEntity.DataBean>(refreshLayout) {
            @Override
            protected BaseQuickAdapter getAdapter() {
                return new OfficialNoticeListAdapter(dataList);
            }

            @Override
            protected void getData() {
                // The page index is read each time the helper asks, so each request passes the
                // helper's current page.
                loadNotices(getPageIndex());
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onAdapterItemClick(adapter, view, position);
                // The null check covers a position that has no item.
                FAQArticleEntity.DataBean articleBean = (FAQArticleEntity.DataBean) adapter.getItem(position);
                if (articleBean != null) {
                    PageManager.startArticleActivity(OfficialNoticeActivity.this.mContext, articleBean.getTitle(), articleBean.getId());
                }
            }

            @Override
            protected int getSkeletonItemLayout() {
                return R.layout.item_list_official_notice_skeleton;
            }
        };
    }

    private void loadNotices(int page) {
        // Requests the "officially_announce" category with an empty first argument and 10 items
        // per page.
        RequestManager.articleList("", "officially_announce", page, 10, new SimpleHttpCallback<FAQArticleEntity>(mContext) {
            @Override
            public void success(FAQArticleEntity entity) {
                super.success(entity);
                // Results and errors both go back to the helper that started the request.
                listHelper.onSuccess(entity.getList());
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                listHelper.onError(code, msg);
            }
        });
    }
}
