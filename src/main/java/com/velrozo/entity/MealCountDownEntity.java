package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * The meal-time reward: used -1 (not yet, times: seconds to wait), 0 (to collect) or 1 (collected
 * in this slot), with its three time slots and what to share.
 */
public class MealCountDownEntity extends BaseEntity {

    /**
     * An absent used reads 0, not -1.
     */
    private int used;
    /**
     * A number of seconds held in an int; for example, a wait of 24 hours is 86400.
     */
    private int times;
    private ExtBean ext;

    public int getUsed() {
        return used;
    }

    public int getTimes() {
        return times;
    }

    public ExtBean getExt() {
        return ext;
    }

    public static class ExtBean {

        private String share_title;
        private String share_text;
        private String share_url;
        private String image;
        /**
         * The slots arrive under the keys "1" to "3", which cannot be Java field names, so
         * SerializedName maps them. A missing slot stays null.
         */
        @SerializedName("1")
        private TimeRange _$1;
        @SerializedName("2")
        private TimeRange _$2;
        @SerializedName("3")
        private TimeRange _$3;

        public String getShare_title() {
            return share_title;
        }

        public String getShare_text() {
            return share_text;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getImage() {
            return image;
        }

        public TimeRange get_$1() {
            return _$1;
        }

        public TimeRange get_$2() {
            return _$2;
        }

        public TimeRange get_$3() {
            return _$3;
        }

        public static class TimeRange {

            private String timerange;

            /**
             * "HH:mm:ss-HH:mm:ss"
             */
            public String getTimerange() {
                return timerange;
            }
        }
    }
}
