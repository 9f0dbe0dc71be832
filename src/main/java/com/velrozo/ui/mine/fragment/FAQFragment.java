package com.velrozo.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.base.BasePageFragment;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.velrozo.R;
import com.velrozo.entity.mine.FAQArticleEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.mine.activity.FAQArticleDetailActivity;
import com.velrozo.ui.mine.adapter.FAQListAdapter;

/**
 * 常见问题：一个分类的问题列表，点击打开问题详情
 */
public class FAQFragment extends BasePageFragment {

    private static final String INTENT_CATEGORY_ID = "CATEGORY_ID";

    private RecyclerViewHelper<FAQArticleEntity.DataBean> helper;

    /**
     * The category id travels in the arguments, so it survives when the fragment is recreated.
     */
    public static FAQFragment newInstance(String categoryId) {
        FAQFragment fragment = new FAQFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_CATEGORY_ID, categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.include_base_list;
    }

    @Override
    protected void initView(View view) {
        // Requests come only from this helper's getData, so initData and lazyInitData stay empty.
        helper = new RecyclerViewHelper<FAQArticleEntity.DataBean>(view) {
            @Override
            protected BaseQuickAdapter getAdapter() {
                return new FAQListAdapter(dataList);
            }

            @Override
            protected void getData() {
                loadArticles(getPageIndex());
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList, the same list the adapter shows.
                FAQArticleEntity.DataBean article = dataList.get(position);
                startActivity(new Intent(mContext, FAQArticleDetailActivity.class)
                        .putExtra(FAQArticleDetailActivity.EXTRA_ID, article.getId())
                        .putExtra(FAQArticleDetailActivity.EXTRA_TITLE, article.getTitle()));
            }
        };
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInitData() {
    }

    private void loadArticles(int page) {
        // getArguments() is non-null only when the fragment is created through newInstance. The
        // second argument is empty and the page size is 10.
        RequestManager.articleList(getArguments().getString(INTENT_CATEGORY_ID), "", page, 10, new SimpleHttpCallback<FAQArticleEntity>(mContext) {
            @Override
            public void success(FAQArticleEntity entity) {
                helper.onSuccess(entity.getList());
            }

            @Override
            public void error(int code, String msg) {
                helper.onError(code, msg);
            }
        });
    }
}
