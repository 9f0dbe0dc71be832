package com.velrozo.entity.app;

import com.belrovio.entity.BaseEntity;

/**
 * 渠道备案状态：need_beian 为 1 时需要先备案，备案网页为 beian_url
 */
public class CheckBeianEntity extends BaseEntity {

    /**
     * An absent need_beian reads 0, so filing is not asked for.
     */
    private int need_beian;
    private String beian_url;

    public int getNeed_beian() {
        return need_beian;
    }

    public String getBeian_url() {
        return beian_url;
    }
}
