package com.velrozo.entity.order;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * A page of orders; platform_detail is the platform type that opens the goods' detail page.
 */
public class OrderListEntity extends BaseEntity {

    private List<OrderInfo> orderList;

    public List<OrderInfo> getOrderList() {
        return orderList;
    }

    public static class OrderInfo {

        private String order_sn;
        /**
         * origin_id and platform_detail are the two values
         * PageManager.startCommodityDetail(context, originId, type) takes.
         */
        private String origin_id;
        private int platform_detail;
        private String title;
        private String image;
        /**
         * Amounts are Strings as sent; parse them before arithmetic.
         */
        private String pay_price;
        private String rebate;
        /**
         * Display text only; there is no status code here to branch on.
         */
        private String status_text;
        private String create_time;
        private String buyer_nickname;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrigin_id() {
            return origin_id;
        }

        public int getPlatform_detail() {
            return platform_detail;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getRebate() {
            return rebate;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getBuyer_nickname() {
            return buyer_nickname;
        }
    }
}
