package com.belrovio.entity.app;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.common.RouteInfoBean;

import java.util.List;

/**
 * The modules of the home page, top to bottom; hasdata 1 means the hash changed and index holds
 * the new layout.
 */
public class HomePageConfigEntity extends BaseEntity {

    private int hasdata;
    private String hash;
    private List<Index> index;

    public int getHasdata() {
        return hasdata;
    }

    public String getHash() {
        return hash;
    }

    public List<Index> getIndex() {
        return index;
    }

    /**
     * GroupBuyPageConfigEntity.Index extends this class, so a field change here also changes the
     * group-buy layout.
     */
    public static class Index {

        private String module_type;
        /**
         * A string here but an int in MinePageConfigEntity, so module entries of the two pages
         * cannot be shared.
         */
        private String extend_type;
        private List<RouteInfoBean> extend_data;

        public String getModule_type() {
            return module_type;
        }

        public String getExtend_type() {
            return extend_type;
        }

        public List<RouteInfoBean> getExtend_data() {
            return extend_data;
        }
    }
}
