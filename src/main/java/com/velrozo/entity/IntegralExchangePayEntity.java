package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

/**
 * An exchange order to pay: the payment ("alipay" or "wechat") and what its provider needs (the
 * Alipay order string, or the WeChat pay fields of PayInfoBean).
 */
public class IntegralExchangePayEntity extends BaseEntity {

    private String payment;
    /**
     * Typed Object so Gson keeps whatever JSON arrives here: a String for a string, a map for an
     * object.
     */
    private Object pay_data;

    public String getPayment() {
        return payment;
    }

    public Object getPay_data() {
        return pay_data;
    }
}
