package com.velrozo.ui.mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 修改支付密码
 */
@Route(path = "/android/EditPayPwdPage")
public class EditPayPwdActivity extends PlainTitleActivity {

    /**
     * Used only when the route brings no "name" extra.
     */
    @Override
    protected String getDefaultTitle() {
        return "修改支付密码";
    }
}
