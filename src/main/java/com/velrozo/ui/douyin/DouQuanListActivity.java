package com.velrozo.ui.douyin;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrozo.ui.homePage.activity.FragmentPageActivity;

/**
 * 抖券页
 */
@Route(path = "/android/DouQuanPage")
public class DouQuanListActivity extends FragmentPageActivity {

    @Override
    protected String getPageTitle() {
        return "抖券";
    }

    @Override
    protected Fragment createFragment() {
        // Title and list fragment are fixed; this page takes no extras.
        return new DouQuanPageFragment();
    }
}
