// Part of the ad module stand-in: hears how a Pangolin native ad load went.
package com.hjy.moduletencentad.listener;

import com.hjy.moduletencentad.UniAdWraper;

public interface PangolinNativeLoadListener {

    void onAdLoaded(UniAdWraper uniAdWraper);

    void onLoadFail(int refreshTime);

    void onNoAd();
}
