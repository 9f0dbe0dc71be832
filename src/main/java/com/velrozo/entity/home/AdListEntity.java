package com.velrozo.entity.home;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.CommodityInfoBean;

import java.util.List;

/**
 * The commodities of an ad position.
 */
public class AdListEntity extends BaseEntity {

    /**
     * Null, not empty, when the JSON has no list.
     */
    private List<CommodityInfoBean> list;

    public List<CommodityInfoBean> getList() {
        return list;
    }
}
