package com.velrozo.ui.classify;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.util.StringUtils;
import com.velrozo.ui.homePage.activity.FragmentPageActivity;
import com.velrozo.ui.homePage.fragment.TabHomeTypeFragment;

/**
 * 板块商品页（首页横向商品的"更多"）：板块名为标题，板块的商品分页列出
 */
@Route(path = "/android/CommodityPlatePage")
public class PlateCommodityTypeActivity extends FragmentPageActivity {

    @Override
    protected String getPageTitle() {
        // The title comes from the name extra.
        return StringUtils.safeString(getIntent().getStringExtra("name"));
    }

    @Override
    protected Fragment createFragment() {
        // The plate id comes from the ext_data string extra and is parsed with fallback 0. It
        // shows in the same fragment type as a classify.
        return new TabHomeTypeFragment(StringUtils.parseInt(getIntent().getStringExtra("ext_data"), 0));
    }
}
