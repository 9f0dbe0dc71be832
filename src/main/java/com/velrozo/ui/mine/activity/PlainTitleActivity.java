package com.velrozo.ui.mine.activity;

import android.text.TextUtils;

import com.velrozo.R;

/**
 * 路由打开的页面：标题栏（路由带来的名称，没有时为默认标题）和内容区 mine_content
 */
public abstract class PlainTitleActivity extends BlackTitleBaseActivity {

    /**
     * The title shown when the route's "name" extra is null or empty.
     */
    protected abstract String getDefaultTitle();

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_plain;
    }

    @Override
    protected void initView() {
        // A non-empty "name" extra from the route overrides getDefaultTitle().
        String name = getIntent().getStringExtra("name");
        initTitleBar(TextUtils.isEmpty(name) ? getDefaultTitle() : name);
    }

    @Override
    protected void initData() {
    }
}
