// Stand-in for the Kuaishou ad network (another company's service, not here): every load answers
// onNoAd on the main thread and the container stays empty.
package com.hjy.moduletencentad;

import android.content.Context;
import android.view.ViewGroup;

import com.hjy.moduletencentad.listener.KuaishouNativeLoadListener;

public class KuaishouAdManager {

    public static void loadWideNativeAd(Context context, ViewGroup container, KuaishouNativeLoadListener listener) {
        AppUnionAdManager.postOnMain(listener::onNoAd);
    }

    public static void loadNarrowNativeAd(Context context, ViewGroup container, KuaishouNativeLoadListener listener) {
        AppUnionAdManager.postOnMain(listener::onNoAd);
    }

    public static void showNativeAd(Context context, boolean wide, ViewGroup container, UniAdWraper uniAdWraper) {
    }
}
