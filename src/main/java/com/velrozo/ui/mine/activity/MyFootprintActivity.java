package com.velrozo.ui.mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 我的足迹
 */
@Route(path = "/android/FootprintPage")
public class MyFootprintActivity extends PlainTitleActivity {

    /**
     * Used only when the route brings no "name" extra.
     */
    @Override
    protected String getDefaultTitle() {
        return "我的足迹";
    }
}
