package com.velrozo.entity.commodity;

import com.belrovio.entity.BaseEntity;

/**
 * 拼多多商品转链
 */
public class CommodityPinduoduoUrlEntity extends BaseEntity {

    /**
     * An object holding the links, not a string; it is null when absent.
     */
    private UrlInfo url;

    public UrlInfo getUrl() {
        return url;
    }

    public static class UrlInfo {
        private String short_url;
        private String we_app_web_view_url;

        public String getShort_url() {
            return short_url;
        }

        public String getWe_app_web_view_url() {
            return we_app_web_view_url;
        }
    }
}
