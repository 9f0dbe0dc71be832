// Stand-in for the JD (Kepler) SDK, which opens pages in the JD app: that app is not installed
// here, so every open reports it through the callback, on the main thread.
package com.kepler.jd.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {

    private static final int STATUS_NOT_INSTALLED = 3;
    private static final KeplerApiManager WEB_VIEW_SERVICE = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    public void openAppWebViewPageJX(Context context, String url, KeplerAttachParameter parameter, final OpenAppAction action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                action.onStatus(STATUS_NOT_INSTALLED, "未安装京东App");
            }
        });
    }
}
