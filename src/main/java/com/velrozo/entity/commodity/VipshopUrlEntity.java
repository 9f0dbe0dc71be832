package com.velrozo.entity.commodity;

import com.belrovio.entity.BaseEntity;

/**
 * 唯品会商品转链：短链接、网页长链接和唯品会 App 的 deeplink
 */
public class VipshopUrlEntity extends BaseEntity {

    /**
     * Gson reads this only from a key spelled exactly "urlInfo". Each link inside it may be null.
     */
    private VipUrlInfo urlInfo;

    public VipUrlInfo getUrlInfo() {
        return urlInfo;
    }

    public static class VipUrlInfo {
        private String url;
        private String longUrl;
        private String deeplinkUrl;

        public String getUrl() {
            return url;
        }

        public String getLongUrl() {
            return longUrl;
        }

        public String getDeeplinkUrl() {
            return deeplinkUrl;
        }
    }
}
