package com.velrozo.ui.material;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrozo.ui.homePage.activity.FragmentPageActivity;

/**
 * 素材圈页（路由打开时标题取路由的 name）
 */
@Route(path = "/android/MaterialPage")
public class HomeMaterialActivity extends FragmentPageActivity {

    @Override
    protected String getPageTitle() {
        String name = getIntent().getStringExtra("name");
        // If the route passes no "name" extra, or an empty one, the fixed title is used.
        return TextUtils.isEmpty(name) ? "素材圈" : name;
    }

    @Override
    protected Fragment createFragment() {
        // Selects the first category; not opened from the robot page.
        return HomeMaterialFragment.newInstance(0, false);
    }
}
