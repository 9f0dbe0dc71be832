package com.velrozo.entity.integral;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.common.RouteInfoBean;

import java.util.List;

/**
 * The points home page's settings: its banner.
 */
public class IntegralIndexEntity extends BaseEntity {

    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }

    public static class ConfigBean {

        /**
         * Each banner entry is a RouteInfoBean, the type PageManager.openRoute takes.
         */
        private List<RouteInfoBean> multi_map;

        public List<RouteInfoBean> getMulti_map() {
            return multi_map;
        }
    }
}
