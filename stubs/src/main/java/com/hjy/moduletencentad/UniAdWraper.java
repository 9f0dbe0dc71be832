// Part of the ad module stand-in: a loaded ad and its view. No network loads one here.
package com.hjy.moduletencentad;

import android.view.View;

public class UniAdWraper {

    private View adView;

    public View getAdView() {
        return adView;
    }

    public void pause() {
    }

    public void destroy() {
        adView = null;
    }
}
