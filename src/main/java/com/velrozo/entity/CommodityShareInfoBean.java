package com.velrozo.entity;

import com.belrovio.entity.CommodityInfoBean;

import java.io.Serializable;

/**
 * 分享页展示的商品信息（分享时从商品复制）
 */
public class CommodityShareInfoBean implements Serializable {

    private int type;
    private String title;
    private String origin_price;
    private String final_price;
    private String coupon_price;

    /**
     * Copies only the fields the share page shows, so the whole commodity need not be passed; info
     * must not be null.
     */
    public static CommodityShareInfoBean copyByCommodityInfoBean(CommodityInfoBean info) {
        CommodityShareInfoBean bean = new CommodityShareInfoBean();
        bean.type = info.getType();
        bean.title = info.getTitle();
        bean.origin_price = info.getOrigin_price();
        bean.final_price = info.getFinal_price();
        bean.coupon_price = info.getCoupon_price();
        return bean;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getFinal_price() {
        return final_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }
}
