package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

/**
 * 按平台的分享文案：完整文案、短文案和淘宝素材文案
 */
public class ShareDiyCfg extends BaseEntity {

    /**
     * Each text may be null when its key is missing; check it before sharing.
     */
    private String diy;
    private String short_diy;
    private String tb_share_material_txt;

    public String getDiy() {
        return diy;
    }

    public String getShort_diy() {
        return short_diy;
    }

    public String getTb_share_material_txt() {
        return tb_share_material_txt;
    }
}
