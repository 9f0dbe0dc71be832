/*
 * Holds three public strings: an endpoint address, a key value, and a third value that the
 * package-private constructor computes with g.a from the global environment's application context.
 */
package com.efs.sdk.base.core.f;

import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.util.g;

public final class c {
    public String a = "https://errlog.umeng.com/api/crashsdk/logcollect";
    public String b = "YOUR_APP_KEY";
    public String c;

    c() {
        this.c = g.a(ControllerCenter.getGlobalEnvStruct().mAppContext);
    }
}
