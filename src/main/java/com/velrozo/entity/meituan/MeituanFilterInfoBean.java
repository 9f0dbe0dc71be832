/*
 * Holds one shared set of query filter values: getIntance lazily creates a single static instance
 * on first use, callers set and read fields on it, and reset discards it so the next getIntance
 * call starts from defaults.
 */
package com.velrozo.entity.meituan;

public class MeituanFilterInfoBean {
    private static MeituanFilterInfoBean filterInfoBean;

    public static MeituanFilterInfoBean getIntance() {
        if (null != filterInfoBean) {
            return filterInfoBean;
        }
        filterInfoBean = new MeituanFilterInfoBean();
        return filterInfoBean;
    }

    /**
     * Only clears the static reference; code that kept the old instance still sees its old values,
     * and the next getIntance builds a new one with sort_type back to "1" and every other field
     * null.
     */
    public static void reset() {
        filterInfoBean = null;
    }

    private String key_words;//查询关键词

    public String getKey_words() {
        return key_words;
    }

    public void setKey_words(String key_words) {
        this.key_words = key_words;
    }

    private String upper;
    private String lower;
    private String radii;
    private String region_id;
    private String deal_type;
    /**
     * The only field with an initial value; passing null to its setter replaces that default.
     */
    private String sort_type = "1";

    public String getUpper() {
        return upper;
    }

    public void setUpper(String upper) {
        this.upper = upper;
    }

    public String getLower() {
        return lower;
    }

    public void setLower(String lower) {
        this.lower = lower;
    }

    public String getRadii() {
        return radii;
    }

    public void setRadii(String radii) {
        this.radii = radii;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getDeal_type() {
        return deal_type;
    }

    public void setDeal_type(String deal_type) {
        this.deal_type = deal_type;
    }

    public String getSort_type() {
        return sort_type;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }

    public String getCat1_id() {
        return cat1_id;
    }

    public void setCat1_id(String cat1_id) {
        this.cat1_id = cat1_id;
    }

    private String cat1_id;
}
