package com.belrovio.entity;

import java.io.Serializable;

/**
 * One commodity of a list (any platform). Prices and counts come as strings; type is the
 * platform (9 = Vipshop), broadcast_type 1 marks a commodity in the home broadcast.
 */
public class CommodityInfoBean implements Serializable {

    /**
     * Fields match the JSON keys by name, so renaming one breaks parsing unless a SerializedName
     * is added.
     */
    private int type;
    private String origin_id;
    private String title;
    private String sub_title;
    private String image;
    /**
     * is_video and the other flag-like ints are 0 when the key is missing.
     */
    private int is_video;
    /**
     * Prices stay the strings that were sent, so they must be parsed before any arithmetic or
     * comparison.
     */
    private String origin_price;
    private String final_price;
    private String coupon_price;
    private String coupon_id;
    private String coupon_link;
    private String coupon_start_time;
    private String coupon_end_time;
    private int coupon_total;
    private int coupon_receive;
    private String brokerage_price;
    private String discount;
    private String sales_num;
    private int rob_num;
    private float rob_rate;
    private int grab_type;
    private String custom;
    private String goods_sign;
    private int broadcast_type;
    private String msg;
    // Local: the list item type (an ad slot or a commodity), not sent by the server
    private int viewType;

    public int getType() {
        return type;
    }

    public String getOrigin_id() {
        return origin_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getImage() {
        return image;
    }

    public int getIs_video() {
        return is_video;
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

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_link() {
        return coupon_link;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public int getCoupon_total() {
        return coupon_total;
    }

    public int getCoupon_receive() {
        return coupon_receive;
    }

    public String getBrokerage_price() {
        return brokerage_price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getSales_num() {
        return sales_num;
    }

    public int getRob_num() {
        return rob_num;
    }

    public float getRob_rate() {
        return rob_rate;
    }

    public int getGrab_type() {
        return grab_type;
    }

    public String getCustom() {
        return custom;
    }

    public String getGoods_sign() {
        return goods_sign;
    }

    public int getBroadcast_type() {
        return broadcast_type;
    }

    public String getMsg() {
        return msg;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
