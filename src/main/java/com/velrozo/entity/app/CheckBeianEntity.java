package com.velrozo.entity.app;

import com.belrovio.entity.BaseEntity;

/**
 * 渠道备案状态：need_beian 为 1 时需要先备案
 */
public class CheckBeianEntity extends BaseEntity {

    private int need_beian;

    public int getNeed_beian() {
        return need_beian;
    }
}
