package com.belrovio.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belrovio.BaseApplication;
import com.belrovio.manager.UserManager;

/**
 * 需要登录的操作：已登录时执行，未登录时打开登录页
 */
public class LoginCheckUtil {

    private static final String LOGIN_PAGE = "/android/LoginPage";

    public static void needLogin(LoginStateListener listener) {
        if (UserManager.getInstance().isLogin()) {
            listener.onLogin();
        } else {
            // When not logged in the listener is dropped; the action does not run after login.
            gotoLogin(BaseApplication.getInstance());
        }
    }

    static void gotoLogin(Context context) {
        // greenChannel skips ARouter's interceptors for this route.
        ARouter.getInstance().build(LOGIN_PAGE).greenChannel().navigation(context);
    }

    public interface LoginStateListener {
        void onLogin();
    }
}
