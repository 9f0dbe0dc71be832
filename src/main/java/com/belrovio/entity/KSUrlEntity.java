package com.belrovio.entity;

/**
 * 快手商品转链：推广链接、分享口令和小程序短链
 */
public class KSUrlEntity extends BaseEntity {

    /**
     * These keys are camelCase, unlike the snake_case keys of the other answers.
     */
    private String linkUrl;
    private String shareToken;
    private String minaShortLink;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getShareToken() {
        return shareToken;
    }

    public String getMinaShortLink() {
        return minaShortLink;
    }
}
