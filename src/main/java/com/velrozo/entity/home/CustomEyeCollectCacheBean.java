/*
 * Serializable holder for a single list of RouteInfoBean; the getter returns the stored reference,
 * so edits through it change this bean.
 */
package com.velrozo.entity.home;

import com.belrovio.entity.common.RouteInfoBean;

import java.io.Serializable;
import java.util.List;

public class CustomEyeCollectCacheBean implements Serializable {
    private List<RouteInfoBean> list;

    public List<RouteInfoBean> getList() {
        return list;
    }

    public void setList(List<RouteInfoBean> list) {
        this.list = list;
    }
}
