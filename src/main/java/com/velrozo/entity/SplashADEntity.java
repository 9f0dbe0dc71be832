package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

/**
 * 开屏广告：广告图与启动图，都为空时没有开屏广告
 */
public class SplashADEntity extends BaseEntity {

    /**
     * Either image may be null, not only empty, when its key is absent.
     */
    private String image;
    private String launch_image;

    public String getImage() {
        return image;
    }

    public String getLaunch_image() {
        return launch_image;
    }
}
