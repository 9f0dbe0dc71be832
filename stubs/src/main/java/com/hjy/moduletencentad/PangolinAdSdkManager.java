// Stand-in for the Pangolin ad network (another company's service, not here): every load answers
// onNoAd on the main thread.
package com.hjy.moduletencentad;

import android.app.Activity;
import android.content.Context;

import com.hjy.moduletencentad.listener.PangolinNativeLoadListener;

public class PangolinAdSdkManager {

    public interface OnClickDislikeListener {
        void onDislikeClick();
    }

    public static void loadWideNativeAd(Context context, int count, PangolinNativeLoadListener listener) {
        AppUnionAdManager.postOnMain(listener::onNoAd);
    }

    public static void loadNarrowNativeAd(Context context, PangolinNativeLoadListener listener) {
        AppUnionAdManager.postOnMain(listener::onNoAd);
    }

    public static void bindDislike(UniAdWraper uniAdWraper, Activity activity, OnClickDislikeListener listener) {
    }
}
