package com.belrovio.entity;

import com.belrovio.entity.common.RouteInfoBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "eye" tabs of the home page; hasdata 1 means the hash changed and list holds new tabs.
 */
public class SlideEyeEntity extends BaseEntity {

    /**
     * Compare against 1 only, because 0 is also the value when the key is missing.
     */
    private int hasdata;
    private String hash;
    /**
     * Each tab carries its own list of route entries.
     */
    private List<ListBean> list;

    public int getHasdata() {
        return hasdata;
    }

    public String getHash() {
        return hash;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        // "extends" is a Java keyword
        @SerializedName("extends")
        private List<RouteInfoBean> extendsX;

        public String getName() {
            return name;
        }

        /**
         * The setters let tabs be built or changed locally as well as parsed.
         */
        public void setName(String name) {
            this.name = name;
        }

        public List<RouteInfoBean> getExtendsX() {
            return extendsX;
        }

        public void setExtendsX(List<RouteInfoBean> extendsX) {
            this.extendsX = extendsX;
        }
    }
}
