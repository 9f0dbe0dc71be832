package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

import java.io.Serializable;

/**
 * The user's personal shop: its settings (title, service WeChat id, QR image), link, tips and share texts.
 */
public class PersonalShopEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean and ShareInfoBean are Serializable, so the shop data can go in an Intent extra.
     * Every field they hold must stay Serializable as well.
     */
    public static class DataBean implements Serializable {

        private String shop_title;
        private String shop_wxid;
        private String shop_qrcode;
        private String shop_url;
        private String shop_tips;
        /**
         * Null when the JSON has no share_info object.
         */
        private ShareInfoBean share_info;

        public String getShop_title() {
            return shop_title;
        }

        public String getShop_wxid() {
            return shop_wxid;
        }

        public String getShop_qrcode() {
            return shop_qrcode;
        }

        public String getShop_url() {
            return shop_url;
        }

        public String getShop_tips() {
            return shop_tips;
        }

        public ShareInfoBean getShare_info() {
            return share_info;
        }

        public static class ShareInfoBean implements Serializable {

            private String share_title;
            private String share_content;
            private String share_image;

            public String getShare_title() {
                return share_title;
            }

            public String getShare_content() {
                return share_content;
            }

            public String getShare_image() {
                return share_image;
            }
        }
    }
}
