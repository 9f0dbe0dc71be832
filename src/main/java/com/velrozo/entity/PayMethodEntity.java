package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * The payments the server accepts ("wechat", "alipay").
 */
public class PayMethodEntity extends BaseEntity {

    /**
     * Null when the key is absent; check it before looking up a payment.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
