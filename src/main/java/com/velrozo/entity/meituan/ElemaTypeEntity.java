package com.velrozo.entity.meituan;

import com.belrovio.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Ele.me shop types: tabs, each with its material id and sub-types.
 */
public class ElemaTypeEntity extends BaseEntity {

    private List<TypeListBean> list;

    public List<TypeListBean> getList() {
        return list;
    }

    /**
     * Serializable, so a tab can go into an Intent or Bundle.
     */
    public static class TypeListBean implements Serializable {

        private String name;
        /**
         * The tab's own material id; each child in child_list has its own.
         */
        private String material_id;
        private List<TypeBean> child_list;

        public String getName() {
            return name;
        }

        public String getMaterial_id() {
            return material_id;
        }

        public List<TypeBean> getChild_list() {
            return child_list;
        }

        /**
         * Leaf level, with no further children.
         */
        public static class TypeBean implements Serializable {

            private String name;
            private String material_id;

            public String getName() {
                return name;
            }

            public String getMaterial_id() {
                return material_id;
            }
        }
    }
}
