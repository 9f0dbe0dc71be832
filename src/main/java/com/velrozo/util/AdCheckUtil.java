package com.velrozo.util;

import android.content.Context;
import android.text.TextUtils;

import com.velrozo.entity.SplashADEntity;

/**
 * 开屏广告
 */
public class AdCheckUtil {

    /**
     * 开屏要显示的图：有广告图时用广告图，否则用启动图
     */
    public static String getSplashImageUrl(Context context, SplashADEntity entity) {
        // A null image counts as empty too, so the launch image is used.
        return TextUtils.isEmpty(entity.getImage()) ? entity.getLaunch_image() : entity.getImage();
    }
}
