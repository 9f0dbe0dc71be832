package com.velrozo.entity.comm;

import com.belrovio.entity.BaseEntity;

/**
 * 短链（扫码内容）还原出的商家
 */
public class RestoreShortUrlEntity extends BaseEntity {

    /**
     * Null when the key is absent from the JSON.
     */
    private String shop_id;
    private String shop_name;

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }
}
