package com.belrovio.entity.app;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.common.RouteInfoBean;

import java.util.List;

/**
 * The modules of the "mine" page; hasdata 1 means the hash changed and index holds the new layout.
 */
public class MinePageConfigEntity extends BaseEntity {

    private int hasdata;
    private String hash;
    private List<IndexBean> index;

    public int getHasdata() {
        return hasdata;
    }

    public String getHash() {
        return hash;
    }

    public List<IndexBean> getIndex() {
        return index;
    }

    public static class IndexBean {

        private String module_type;
        /**
         * An int here, unlike the string extend_type of the home page config.
         */
        private int extend_type;
        private List<RouteInfoBean> extend_data;
        /**
         * Null when the module has no tools_info key.
         */
        private ToolsInfoBean tools_info;

        public String getModule_type() {
            return module_type;
        }

        public int getExtend_type() {
            return extend_type;
        }

        public List<RouteInfoBean> getExtend_data() {
            return extend_data;
        }

        public ToolsInfoBean getTools_info() {
            return tools_info;
        }

        /**
         * The title of a tools group, shown when native_is_title is 1.
         */
        public static class ToolsInfoBean {

            /**
             * Compare against 1. 0 means no title, and it is also the value when the key is
             * missing.
             */
            private int native_is_title;
            private String native_title;

            public int getNative_is_title() {
                return native_is_title;
            }

            public String getNative_title() {
                return native_title;
            }
        }
    }
}
