package com.velrozo.ui.mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 订单找回
 */
@Route(path = "/android/FindOrderPage")
public class FindOrderActivity extends PlainTitleActivity {

    @Override
    protected String getDefaultTitle() {
        return "订单找回";
    }
}
