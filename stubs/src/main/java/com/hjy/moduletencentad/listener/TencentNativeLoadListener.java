// Part of the ad module stand-in: hears how a Tencent native ad load went.
package com.hjy.moduletencentad.listener;

import com.hjy.moduletencentad.UniAdWraper;

public interface TencentNativeLoadListener {

    void onAdLoaded(UniAdWraper uniAdWraper);

    void onNoAd();
}
