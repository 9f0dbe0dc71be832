package com.velrozo.entity.commodity;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.CommodityInfoBean;

import java.util.List;

/**
 * A page of commodities; request_id is handed to the next page request, has_more 1 means more.
 */
public class CommodityTypeListEntity extends BaseEntity {

    private List<CommodityInfoBean> list;
    /**
     * Null on a response without it.
     */
    private String request_id;
    /**
     * An absent has_more reads 0, which is not 1.
     */
    private int has_more;

    public List<CommodityInfoBean> getList() {
        return list;
    }

    public String getRequest_id() {
        return request_id;
    }

    public int getHas_more() {
        return has_more;
    }
}
