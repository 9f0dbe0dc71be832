package com.belrovio.entity;

import com.belrovio.entity.common.RouteInfoBean;

import java.util.List;

/**
 * The two pictures of the home puzzle block, read from the cached page config.
 */
public class VpPuzzleEntity {

    /**
     * No rsp_code here. This is not an API answer, so it does not extend BaseEntity.
     */
    private List<RouteInfoBean> list;

    public List<RouteInfoBean> getList() {
        return list;
    }
}
