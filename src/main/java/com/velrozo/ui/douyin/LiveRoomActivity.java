package com.velrozo.ui.douyin;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.DataCacheUtils;
import com.belrovio.util.JsonUtils;
import com.belrovio.widget.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrozo.R;
import com.velrozo.entity.DouQuanBean;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.douyin.adapter.MainDouQuanListAdapter;

import java.util.List;

/**
 * 抖券视频页：从调用方缓存的列表中第 position 个开始看，看到底时按分类加载第 page 页之后的
 */
@Route(path = "/android/LiveRoomPage")
public class LiveRoomActivity extends BaseActivity {

    private int page;
    private int position;
    private int catId;
    private RecyclerViewHelper<DouQuanBean.ListBean> helper;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_list;
    }

    @Override
    protected void initView() {
        TitleBar titleBar = findViewById(R.id.mytitlebar);
        titleBar.setTitle("抖券视频");
        titleBar.setFinishActivity(this);
        // Clamped to at least 1; missing or invalid values start from page 1.
        page = Math.max(1, getIntent().getIntExtra("page", 1));
        position = getIntent().getIntExtra("position", 0);
        catId = getIntent().getIntExtra("cat_id", 0);
        // Read once at creation and consumed by the first load.
        final List<DouQuanBean.ListBean> cached = DataCacheUtils.readCache(mContext, DouQuanBean.ListBean.class);
        helper = new RecyclerViewHelper<DouQuanBean.ListBean>(findViewById(R.id.refreshLayout)) {
            @Override
            protected BaseQuickAdapter getAdapter() {
                return new MainDouQuanListAdapter(dataList);
            }

            @Override
            protected void getData() {
                // Only the first load with a non-empty cache uses it. After the clear, page 1
                // comes from the network.
                if (getPageIndex() == 1 && !cached.isEmpty()) {
                    // The first pages are the ones the list page has already loaded.
                    setHasMore(true);
                    onSuccess(cached);
                    // Jumps to the last page the list loaded, so the following load continues
                    // after the cached pages.
                    setPageIndex(page);
                    // Cleared so a later refresh fetches fresh data instead of reusing the cache.
                    cached.clear();
                    return;
                }
                RequestManager.getTrill(catId, getPageIndex(), new SimpleHttpCallback<DouQuanBean>(mContext) {
                    @Override
                    public void success(DouQuanBean bean) {
                        super.success(bean);
                        onSuccess(bean.getList());
                    }

                    @Override
                    public void error(int code, String msg) {
                        super.error(code, msg);
                        onError(code, msg);
                    }
                });
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Converted by a JSON round trip, which carries over fields whose names match in
                // CommodityInfoBean.
                PageManager.startCommodityDetail(mContext, JsonUtils.fromJson(JsonUtils.toJson(dataList.get(position)), CommodityInfoBean.class));
            }
        };
        // Starts at the item the user tapped on the list page.
        helper.setPosition(position);
    }

    @Override
    protected void initData() {
    }
}
