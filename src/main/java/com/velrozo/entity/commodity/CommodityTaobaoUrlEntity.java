package com.velrozo.entity.commodity;

import com.belrovio.entity.BaseEntity;

/**
 * 淘宝商品转链：领券购买链接、短链接和淘口令
 */
public class CommodityTaobaoUrlEntity extends BaseEntity {

    private String coupon_click_url;
    private String short_url;
    /**
     * Any of the three may be null when its key is absent.
     */
    private String tbk_pwd;

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getShort_url() {
        return short_url;
    }

    public String getTbk_pwd() {
        return tbk_pwd;
    }
}
