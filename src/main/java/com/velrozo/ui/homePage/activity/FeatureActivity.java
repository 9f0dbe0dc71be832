package com.velrozo.ui.homePage.activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.util.StringUtils;
import com.velrozo.ui.homePage.fragment.TabHomeTypeFragment;

/**
 * 专题页（服务端配置的跳转）：name 为标题，ext_data 为专题的板块 id，列出板块商品
 */
@Route(path = "/android/FeaturePage")
public class FeatureActivity extends FragmentPageActivity {

    @Override
    protected String getPageTitle() {
        // A missing name leaves the title to whatever safeString gives for null.
        return StringUtils.safeString(getIntent().getStringExtra("name"));
    }

    @Override
    protected Fragment createFragment() {
        // A missing or non-numeric ext_data gives board 0.
        return new TabHomeTypeFragment(StringUtils.parseInt(getIntent().getStringExtra("ext_data"), 0));
    }
}
