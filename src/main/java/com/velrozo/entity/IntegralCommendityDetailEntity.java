package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A points good or prize in detail: stock, pictures, points and money it costs, description and
 * the colours (each with its own price) and sizes to choose from.
 */
public class IntegralCommendityDetailEntity extends BaseEntity {

    private String id;
    private String title;
    private int total;
    private String sale_num;
    /**
     * A long, so large point costs do not overflow an int.
     */
    private long need_score;
    /**
     * A string as sent; parse it before any arithmetic.
     */
    private String price;
    /**
     * An ArrayList rather than a List, so it can go straight into a Bundle as a serializable list.
     */
    private ArrayList<String> thumb;
    private String content;
    private String parameter;
    private List<ClassColorBean> class_color;
    private List<SizeBean> size;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public String getSale_num() {
        return sale_num;
    }

    public long getNeed_score() {
        return need_score;
    }

    public String getPrice() {
        return price;
    }

    public ArrayList<String> getThumb() {
        return thumb;
    }

    public String getContent() {
        return content;
    }

    public String getParameter() {
        return parameter;
    }

    public List<ClassColorBean> getClass_color() {
        return class_color;
    }

    public List<SizeBean> getSize() {
        return size;
    }

    public static class ClassColorBean implements Serializable {

        private String color;
        /**
         * Each colour carries its own price, also as a string.
         */
        private String color_price;

        public String getColor() {
            return color;
        }

        public String getColor_price() {
            return color_price;
        }
    }

    public static class SizeBean implements Serializable {

        private String size;

        public String getSize() {
            return size;
        }
    }
}
