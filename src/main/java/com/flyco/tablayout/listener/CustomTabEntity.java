package com.flyco.tablayout.listener;

import androidx.annotation.DrawableRes;

public interface CustomTabEntity {

    String getTabTitle();

    /**
     * A drawable resource id; TabEntity uses 0 for no icon.
     */
    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
