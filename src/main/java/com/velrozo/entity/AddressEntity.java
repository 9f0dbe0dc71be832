package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The areas under one parent (province, city, district: level 1 to 3).
 */
public class AddressEntity extends BaseEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so an area can be put into an Intent or a Bundle.
     */
    public static class ListBean implements Serializable {

        private int id;
        private int level;
        private String shortname;
        private String mergename;
        private String zip;

        /**
         * A placeholder tab that shows only its name.
         */
        public ListBean(String shortname) {
            // Only shortname is set, and id and level stay 0, so a placeholder never matches a
            // real area of level 1 to 3.
            this.shortname = shortname;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getShortname() {
            return shortname;
        }

        /**
         * The full name, its parts joined by commas, e.g. "广东省,广州市,天河区".
         */
        public String getMergename() {
            return mergename;
        }

        public String getZip() {
            return zip;
        }
    }
}
