package com.belrovio.manager;

import android.content.Context;
import android.text.TextUtils;

import com.belrovio.util.LogUtils;

/**
 * 推送账号绑定：登录后以用户邀请码作推送别名，同一账号不重复绑定
 * 本机没有推送服务，只记录绑定的别名
 */
public class CbPushManager {

    private static final String KEY_ALIAS = "push_alias";
    private static CbPushManager instance;

    public static synchronized CbPushManager getInstance() {
        if (instance == null) {
            instance = new CbPushManager();
        }
        return instance;
    }

    /**
     * Does nothing when logged out, and leaves the stored alias as it was.
     */
    public void bindAccount(Context context) {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        String alias = UserManager.getInstance().getUserInfo().getInvite_code();
        // The stored alias lasts across restarts, so the same account is skipped. A different
        // invite code binds again and replaces it.
        if (TextUtils.isEmpty(alias) || alias.equals(SPManager.getInstance().getString(KEY_ALIAS, ""))) {
            return;
        }
        SPManager.getInstance().putString(KEY_ALIAS, alias);
        LogUtils.info("push alias bound: " + alias);
    }
}
