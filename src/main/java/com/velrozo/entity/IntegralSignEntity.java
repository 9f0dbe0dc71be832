package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * The sign-in card: whether sign-in is open (status 1), the days signed in a row and the
 * points of each of the seven days with the rules.
 */
public class IntegralSignEntity extends BaseEntity {

    /**
     * An absent status reads as 0.
     */
    private int status;
    private int sign_num;
    private ConfigBean config;

    public int getStatus() {
        return status;
    }

    public int getSign_num() {
        return sign_num;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public static class ConfigBean {

        private String content;
        /**
         * The JSON keys are the digits "1" to "7", which no Java field can be named, so
         * SerializedName maps each one. A day absent from the JSON leaves its field null.
         */
        @SerializedName("1")
        private DayBean _$1;
        @SerializedName("2")
        private DayBean _$2;
        @SerializedName("3")
        private DayBean _$3;
        @SerializedName("4")
        private DayBean _$4;
        @SerializedName("5")
        private DayBean _$5;
        @SerializedName("6")
        private DayBean _$6;
        @SerializedName("7")
        private DayBean _$7;

        public String getContent() {
            return content;
        }

        public DayBean get_$1() {
            return _$1;
        }

        public DayBean get_$2() {
            return _$2;
        }

        public DayBean get_$3() {
            return _$3;
        }

        public DayBean get_$4() {
            return _$4;
        }

        public DayBean get_$5() {
            return _$5;
        }

        public DayBean get_$6() {
            return _$6;
        }

        public DayBean get_$7() {
            return _$7;
        }
    }

    public static class DayBean {

        /**
         * Stays 0 when the day's object has no score.
         */
        private int score;

        public int getScore() {
            return score;
        }
    }
}
