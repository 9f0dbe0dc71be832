package com.belrovio.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.belrovio.manager.AppConfigManager;
import com.belrovio.manager.UserManager;

/**
 * H5 页面地址：应用配置中的 H5 路径 + "#/" + 页面路径，登录后带上 token
 * 未配置 H5 路径时回调空地址
 */
public class BaseWebUrlHostUtils {

    /**
     * 一键转链
     */
    public static void getOneKeyLinkUrl(Context context, GetH5UrlListener listener) {
        // No query of its own; the token is added when logged in.
        getH5Url("pages/tools/oneKeyLink", "", listener);
    }

    /**
     * @param query 已编码的参数，如 "id=1"，可为空
     */
    protected static void getH5Url(String page, String query, GetH5UrlListener listener) {
        String host = AppConfigManager.getInstance().getAppConfig().getH5_url_path();
        // Without a configured H5 path the listener gets "" and must handle it.
        if (TextUtils.isEmpty(host)) {
            listener.onGetUrl("");
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // For example, host "h/", page "p", query "id=1" and token "t" give
            // "h/#/p?id=1&token=t".
            String token = "token=" + Uri.encode(UserManager.getInstance().getToken());
            query = TextUtils.isEmpty(query) ? token : query + "&" + token;
        }
        // The query comes after "#/", inside the fragment, so the H5 page reads it in the browser.
        listener.onGetUrl(host + "#/" + page + (TextUtils.isEmpty(query) ? "" : "?" + query));
    }

    public interface GetH5UrlListener {
        void onGetUrl(String url);
    }
}
