package com.belrovio.entity;

/**
 * 抖音商品转链：分享口令
 */
public class DYUrlEntity extends BaseEntity {

    /**
     * Null when the answer carries no dy_password key.
     */
    private String dy_password;

    public String getDy_password() {
        return dy_password;
    }
}
