package com.velrozo.ui.mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 我的收藏
 */
@Route(path = "/android/CollectPage")
public class MyCollectActivity extends PlainTitleActivity {

    /**
     * Used only when the route brings no "name" extra.
     */
    @Override
    protected String getDefaultTitle() {
        return "我的收藏";
    }
}
