// Stand-in for the share SDK (WeChat sign-in and sharing through another company's service, which
// is not here): it tells whether the platform's app is installed, and a sign-in never succeeds:
// the listener hears onStart, then onError (app missing) or onCancel (no authorisation here).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final int ACTION_GET_INFO = 2;
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            // platform is ignored, and this stub always checks for WeChat, while the SDK checks
            // the app of the given platform.
            activity.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final boolean installed = isInstall(activity, platform);
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (installed) {
                    listener.onCancel(platform, ACTION_GET_INFO);
                } else {
                    listener.onError(platform, ACTION_GET_INFO, new IllegalStateException(platform + " is not installed"));
                }
            }
        });
    }

    /**
     * Empty here, while the SDK needs this call to hand a sign-in result back to its listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
