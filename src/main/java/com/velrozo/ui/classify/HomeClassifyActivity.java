package com.velrozo.ui.classify;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.util.StringUtils;
import com.velrozo.ui.homePage.activity.FragmentPageActivity;
import com.velrozo.ui.homePage.fragment.TabHomeTypeFragment;

/**
 * 商品分类页：分类名为标题，分类的商品分页列出
 */
@Route(path = "/android/ClassifyPage")
public class HomeClassifyActivity extends FragmentPageActivity {

    @Override
    protected String getPageTitle() {
        // The title comes from the classify_name extra.
        return StringUtils.safeString(getIntent().getStringExtra("classify_name"));
    }

    @Override
    protected Fragment createFragment() {
        // The id arrives as a string extra and is parsed to int, with 0 as the fallback argument.
        return new TabHomeTypeFragment(StringUtils.parseInt(getIntent().getStringExtra("classify_id"), 0));
    }
}
