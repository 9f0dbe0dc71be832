package com.velrozo.ui.douyin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belrovio.BaseApplication;
import com.belrovio.base.BasePageFragment;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.DataCacheUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrozo.R;
import com.velrozo.entity.DouQuanBean;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.douyin.adapter.MainDouQuanListAdapter;

/**
 * 抖券：抖音带货视频的商品，两列瀑布流，分页加载；点开从该商品起看视频
 */
public class DouQuanPageFragment extends BasePageFragment {

    /**
     * The same value goes to the request and to the video page, so both page through the same
     * list.
     */
    private final int catId = 0;
    private RecyclerViewHelper<DouQuanBean.ListBean> helper;

    @Override
    protected int getLayoutRes() {
        return R.layout.include_base_list;
    }

    @Override
    protected void initView(View view) {
        helper = new RecyclerViewHelper<DouQuanBean.ListBean>(view) {
            @Override
            protected RecyclerView.LayoutManager getLayoutManager() {
                // Two-column staggered grid.
                return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                return new MainDouQuanListAdapter(dataList);
            }

            @Override
            protected void getData() {
                RequestManager.getTrill(catId, getPageIndex(), new SimpleHttpCallback<DouQuanBean>(mContext) {
                    @Override
                    public void success(DouQuanBean bean) {
                        super.success(bean);
                        onSuccess(bean.getList());
                    }

                    @Override
                    public void error(int code, String msg) {
                        // The callback's own handling runs first, then the helper is told of the
                        // failure.
                        super.error(code, msg);
                        onError(code, msg);
                    }
                });
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The video page starts from the loaded list and pages on from the last page.
                DataCacheUtils.saveCache(BaseApplication.getInstance(), dataList);
                // The current page index tells the video page which page was loaded last. Position
                // indexes the cached list.
                PageManager.openDouQuanVideoPage(mContext, getPageIndex(), position, catId);
            }
        };
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInitData() {
    }
}
