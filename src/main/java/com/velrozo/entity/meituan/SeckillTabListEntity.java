package com.velrozo.entity.meituan;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * One page of the deals of a seckill session, each with the shop that sells it.
 */
public class SeckillTabListEntity extends BaseEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * shop_id and cat0_id open the deal's shop through PageManager.openMeituanShopPage.
         */
        private String shop_id;
        private String cat0_id;
        private String title;
        private String pic;
        /**
         * Prices are Strings as sent; parse them before comparing.
         */
        private String price;
        private String original_price;

        public String getShop_id() {
            return shop_id;
        }

        public String getCat0_id() {
            return cat0_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginal_price() {
            return original_price;
        }
    }
}
