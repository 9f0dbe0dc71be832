// Stand-in for the Tencent ad network (another company's service, not here): every load answers
// onNoAd on the main thread and the container stays empty.
package com.hjy.moduletencentad;

import android.content.Context;
import android.view.ViewGroup;

import com.hjy.moduletencentad.listener.TencentNativeLoadListener;

public class TencentAdManager {

    public static void loadWideNativeAd(Context context, ViewGroup container, TencentNativeLoadListener listener) {
        AppUnionAdManager.postOnMain(listener::onNoAd);
    }

    public static void loadNarrowNativeAd(Context context, ViewGroup container, TencentNativeLoadListener listener) {
        AppUnionAdManager.postOnMain(listener::onNoAd);
    }

    public static void showWideNativeAd(Context context, ViewGroup container, UniAdWraper uniAdWraper) {
    }

    public static void showNarrowNativeAd(Context context, ViewGroup container, UniAdWraper uniAdWraper) {
    }
}
