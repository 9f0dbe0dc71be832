package com.velrozo.entity.meituan;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * Shop categories of a city (top level, or the children of one category).
 */
public class CityCategoryListEntity extends BaseEntity {

    private List<CategoriesBean> list;

    public List<CategoriesBean> getList() {
        return list;
    }

    /**
     * Top-level categories and the children of one category share this type.
     */
    public static class CategoriesBean {

        private String id;
        private String name;
        // Local: chosen in the filter pop-up
        private boolean checked;

        /**
         * Sets only id and name, so checked starts false.
         */
        public CategoriesBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
