package com.velrozo.ui.user;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.manager.SPManager;

/**
 * 登录入口（需要登录时打开）：短信验证码登录页；路由带来的 ext_data 存为登录附加信息，随验证码登录提交
 */
@Route(path = "/android/LoginPage")
public class LoginActivity extends LoginByPhoneActivity {

    public static final String KEY_LOGIN_EXTRA_INFO = "key_login_extra_info";

    @Override
    protected void initView() {
        String extraInfo = getIntent().getStringExtra("ext_data");
        // Only a non-empty ext_data replaces the stored value. Otherwise an earlier value stays
        // and is still sent with the next login.
        if (!TextUtils.isEmpty(extraInfo)) {
            SPManager.getInstance().putString(KEY_LOGIN_EXTRA_INFO, extraInfo);
        }
        super.initView();
    }
}
