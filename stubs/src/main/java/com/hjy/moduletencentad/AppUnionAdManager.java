// Stand-in for the ad module's manager (ad networks are other companies' services, not here):
// no ad is enabled and no home ad shows; slots that ask anyway get the first network, which has
// no ad either.
package com.hjy.moduletencentad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppUnionAdManager {

    public static void showHomeAd(Context context) {
    }

    public static void showDelayedHomeAd(Context context) {
    }

    public static boolean isAdEnabled(String adConfig) {
        return false;
    }

    public static AD_TYPE getWideAdType(Context context) {
        return AD_TYPE.PANGOLIN;
    }

    public static AD_TYPE getNarrowAdType(Context context) {
        return AD_TYPE.PANGOLIN;
    }

    static void postOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
