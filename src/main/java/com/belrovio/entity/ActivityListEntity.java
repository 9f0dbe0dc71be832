package com.belrovio.entity;

import com.belrovio.entity.common.RouteInfoBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Activity pop-ups: each shows an image, at most active_num times a day, and opens its route.
 */
public class ActivityListEntity extends BaseEntity {

    /**
     * Null when the answer has no list key.
     */
    private List<ActivityInfo> list;

    public List<ActivityInfo> getList() {
        return list;
    }

    public static class ActivityInfo {

        private String image;
        /**
         * 0 when the key is missing, the same as a limit of zero.
         */
        private int active_num;
        // "extends" is a Java keyword
        @SerializedName("extends")
        private RouteInfoBean extendsX;

        public String getImage() {
            return image;
        }

        public int getActive_num() {
            return active_num;
        }

        public RouteInfoBean getExtendsX() {
            return extendsX;
        }
    }
}
