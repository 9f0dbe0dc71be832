package com.velrozo.entity.meituan;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * One page of the group-buy shops near the location, each with its best deal.
 */
public class MeituanGoodsListEntity extends BaseEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * shop_id and cat0_id, with shop_pic, are what PageManager.openMeituanShopPage takes.
         */
        private String shop_id;
        private String cat0_id;
        private String shop_name;
        private String shop_pic;
        private int shop_power;
        private String cate_name;
        private String region_name;
        private String distance_to_show;
        private String deal_title;
        /**
         * Price as a String, as sent; parse it before any arithmetic.
         */
        private String deal_price;

        public String getShop_id() {
            return shop_id;
        }

        public String getCat0_id() {
            return cat0_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_pic() {
            return shop_pic;
        }

        public int getShop_power() {
            return shop_power;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getDistance_to_show() {
            return distance_to_show;
        }

        public String getDeal_title() {
            return deal_title;
        }

        public String getDeal_price() {
            return deal_price;
        }
    }
}
