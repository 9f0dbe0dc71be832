package com.velrozo.ui.homePage.activity;

import androidx.fragment.app.Fragment;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.ui.BaseActivity;

/**
 * 标题栏下放一个页面 Fragment 的简单页面（抖券、素材、分类、板块商品等）
 */
public abstract class FragmentPageActivity extends BaseActivity {

    protected abstract String getPageTitle();

    protected abstract Fragment createFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_fragment;
    }

    @Override
    protected void initView() {
        TitleBar titleBar = findViewById(R.id.mytitlebar);
        titleBar.setTitle(getPageTitle());
        titleBar.setFinishActivity(this);
        // After recreation the FragmentManager restores the fragment itself. Adding only when the
        // container is empty avoids two stacked fragments.
        if (getSupportFragmentManager().findFragmentById(R.id.home_fragment_container) == null) {
            // commitNow attaches the fragment before initView returns.
            getSupportFragmentManager().beginTransaction().add(R.id.home_fragment_container, createFragment()).commitNow();
        }
    }

    @Override
    protected void initData() {
    }
}
