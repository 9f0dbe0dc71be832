package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Douyin video commodities.
 */
public class DouQuanBean extends BaseEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so an item can be put into an Intent or a Bundle.
     */
    public static class ListBean implements Serializable {

        // The goods' id, handed on with the goods to its detail
        private String origin_id;
        private int type;
        private String title;
        private String sub_title;
        private String image;
        // Cover of the video; empty when the commodity image is to be shown
        private String first_frame;
        /**
         * Prices and sales_num are kept as the strings that were sent, so parse them before
         * comparing or adding.
         */
        private String final_price;
        private String origin_price;
        private String coupon_price;
        private String sales_num;
        private String tkmoney;

        public int getType() {
            return type;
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

        public String getFirst_frame() {
            return first_frame;
        }

        public String getFinal_price() {
            return final_price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getSales_num() {
            return sales_num;
        }

        public String getTkmoney() {
            return tkmoney;
        }
    }
}
