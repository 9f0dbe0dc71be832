package com.velrozo.ui.webview;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.ui.BaseActivity;

/**
 * 网页页面：打开参数 url，标题为参数 title，为空时取网页标题
 */
@Route(path = "/android/H5Page")
public class ApiLinkH5Activity extends BaseActivity {

    private TitleBar titleBar;
    private ApiLinkH5Frgment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_api_link_h5;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.mytitlebar);
        titleBar.setFinishActivity(this);
        // The extra may be null. In that case the web page's own title fills the bar later.
        titleBar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {
        showPage(getIntent().getStringExtra("url"));
    }

    protected void showPage(String url) {
        fragment = ApiLinkH5Frgment.newInstance(url);
        // replace lets a second showPage swap the page. commitAllowingStateLoss lets this run from
        // a request callback after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_h5_container, fragment).commitAllowingStateLoss();
    }

    void setPageTitle(String title) {
        // An explicit "title" extra always wins over titles reported by the web page.
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web history. fragment is null until showPage runs.
        if (fragment == null || !fragment.goBack()) {
            super.onBackPressed();
        }
    }
}
