package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.CommodityInfoBean;

import java.util.List;

/**
 * 一页9.9包邮商品
 */
public class Pingkage99Entity extends BaseEntity {

    /**
     * Null, not empty, when the page JSON has no list.
     */
    private List<CommodityInfoBean> list;

    public List<CommodityInfoBean> getList() {
        return list;
    }
}
