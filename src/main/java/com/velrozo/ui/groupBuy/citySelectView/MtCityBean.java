package com.velrozo.ui.groupBuy.citySelectView;

/**
 * A city of the city picker: its id, its province and its pinyin (whole name, and the first letter
 * that names its section).
 */
public class MtCityBean {

    private String id;
    private String name;
    private String pro_id;
    private String pro_name;
    /**
     * Compared as an exact string with the index letters and "热门". Cities sharing it must be
     * adjacent to get one bar per section, and a null value gets no bar.
     */
    private String pinyin;
    private String pinyin_all;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyin_all() {
        return pinyin_all;
    }

    public void setPinyin_all(String pinyin_all) {
        this.pinyin_all = pinyin_all;
    }
}
