package com.velrozo.entity.meituan;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * A group-buy shop: its info (shop_power is the rating times 10), its coupons and its set meals.
 */
public class MeituanShopInfoEntity extends BaseEntity {

    private List<ShopDatailsBean> list;

    public List<ShopDatailsBean> getList() {
        return list;
    }

    /**
     * One entry of list: the shop's info, its deals and its set meals together.
     */
    public static class ShopDatailsBean {

        private ShopInfoBean shop_info;
        /**
         * A PackageInfoBean is a CouponInfoBean with a picture, so code taking CouponInfoBean
         * serves both lists.
         */
        private List<CouponInfoBean> coupon_info;
        private List<PackageInfoBean> package_info;

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public List<CouponInfoBean> getCoupon_info() {
            return coupon_info;
        }

        public List<PackageInfoBean> getPackage_info() {
            return package_info;
        }
    }

    public static class ShopInfoBean {

        private String shop_name;
        private String address;
        private String share_h5;
        /**
         * Rating times 10. For example, 45 is a rating of 4.5; divide by 10.0, not 10, to keep the
         * decimal.
         */
        private int shop_power;
        private String cate_name;
        private String region_name;
        private String distance_to_show;

        public String getShop_name() {
            return shop_name;
        }

        public String getAddress() {
            return address;
        }

        public String getShare_h5() {
            return share_h5;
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
    }

    /**
     * A deal of the shop: its price, the original price, how many were sold and the page that
     * sells it.
     */
    public static class CouponInfoBean {

        private String title;
        /**
         * Prices are Strings as sent; parse them before comparing or computing.
         */
        private String price;
        private String original_price;
        /**
         * Also a String, not a number.
         */
        private String sale_volume;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getSale_volume() {
            return sale_volume;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A set meal: a deal with a picture.
     */
    public static class PackageInfoBean extends CouponInfoBean {

        /**
         * The only field the set meal adds; title, prices, sales and url come from CouponInfoBean.
         */
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
