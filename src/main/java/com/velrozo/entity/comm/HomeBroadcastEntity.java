package com.velrozo.entity.comm;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.CommodityInfoBean;

import java.util.List;

/**
 * Home page broadcast: commodities and messages shown one after another.
 */
public class HomeBroadcastEntity extends BaseEntity {

    /**
     * Null, not empty, when the JSON carries no list.
     */
    private List<CommodityInfoBean> list;

    public List<CommodityInfoBean> getList() {
        return list;
    }
}
