// Part of the ad module stand-in: hears how a Kuaishou native ad load went.
package com.hjy.moduletencentad.listener;

import com.hjy.moduletencentad.UniAdWraper;

public interface KuaishouNativeLoadListener {

    void onAdLoaded(UniAdWraper uniAdWraper);

    void onNoAd();
}
