// Part of the ad module stand-in (ad networks, not served by any registry): the networks an ad
// slot can come from.
package com.hjy.moduletencentad;

public enum AD_TYPE {
    PANGOLIN,
    TENCENT,
    KUAISHOU
}
