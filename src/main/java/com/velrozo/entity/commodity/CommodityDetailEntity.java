package com.velrozo.entity.commodity;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.CommodityInfoBean;

/**
 * 商品详情：按商品 id 取到的商品
 */
public class CommodityDetailEntity extends BaseEntity {

    /**
     * Null when the response has no info object; check it before use.
     */
    private CommodityInfoBean info;

    public CommodityInfoBean getInfo() {
        return info;
    }
}
