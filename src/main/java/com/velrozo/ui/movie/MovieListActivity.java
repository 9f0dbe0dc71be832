package com.velrozo.ui.movie;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.widget.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrozo.R;
import com.velrozo.entity.MovieListEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;

/**
 * 电影票：正在热映（type 0）或即将上映（type 1）的影片，标题栏右侧切换
 */
public class MovieListActivity extends BaseActivity {

    private static final String[] TITLES = {"正在热映", "即将上映"};

    /**
     * Only 0 or 1; TITLES[type] and TITLES[1 - type] rely on that range.
     */
    private int type;
    private TitleBar titleBar;
    private RecyclerViewHelper<MovieListEntity.MovieInfoBean> helper;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_list;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.mytitlebar);
        titleBar.setFinishActivity(this);
        // titleBar must be set first. helper is still null here, but only the click listener uses
        // it.
        showType();
        helper = new RecyclerViewHelper<MovieListEntity.MovieInfoBean>(findViewById(R.id.refreshLayout)) {
            @Override
            protected RecyclerView.LayoutManager getLayoutManager() {
                // Three posters per row.
                return new GridLayoutManager(mContext, 3);
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                return new HomeMovieListAdapter(dataList);
            }

            @Override
            protected void getData() {
                // Captures the type at request time, so a response for a type the user has
                // switched away from can be told apart.
                final int requestType = type;
                RequestManager.cinemaFilmList(requestType, getPageIndex(), 10, new SimpleHttpCallback<MovieListEntity>(mContext) {
                    @Override
                    public void success(MovieListEntity entity) {
                        super.success(entity);
                        // For example, a request is made for type 0 and the user switches to 1.
                        // The late response is dropped, so it cannot overwrite the type 1 list.
                        if (requestType == type) {
                            onSuccess(entity.getList());
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        super.error(code, msg);
                        if (requestType == type) {
                            onError(code, msg);
                        }
                    }
                });
            }
        };
    }

    @Override
    protected void initData() {
    }

    private void showType() {
        titleBar.setTitle(TITLES[type]);
        titleBar.setAction(TITLES[1 - type], new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 and 1, then reloads from page 1.
                type = 1 - type;
                showType();
                helper.loadPage(1);
            }
        });
    }
}
