package com.belrovio.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The provinces of the group-buy platform, each with its cities and their ids.
 */
public class MeituanProvinceCityListEntity extends BaseEntity {

    /**
     * Starts as an empty list, so getList is not null when the answer lacks the key.
     */
    private List<ProvinceBean> list = new ArrayList<>();

    public List<ProvinceBean> getList() {
        return list;
    }

    public static class ProvinceBean {

        private String id;
        private String name;
        /**
         * Unlike the outer list, this one has no default, so it may be null.
         */
        private List<CityBean> list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CityBean> getList() {
            return list;
        }
    }

    public static class CityBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
