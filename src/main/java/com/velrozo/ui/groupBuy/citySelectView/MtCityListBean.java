package com.velrozo.ui.groupBuy.citySelectView;

import java.util.List;

/**
 * The cities of the picker: all of them sorted by pinyin, and the hot ones.
 */
public class MtCityListBean {

    /**
     * Neither list is created here; both stay null until set, so readers must check.
     */
    private List<MtCityBean> all_List;
    private List<MtCityBean> hot_List;

    public List<MtCityBean> getAll_List() {
        return all_List;
    }

    public void setAll_List(List<MtCityBean> all_List) {
        this.all_List = all_List;
    }

    public List<MtCityBean> getHot_List() {
        return hot_List;
    }

    public void setHot_List(List<MtCityBean> hot_List) {
        this.hot_List = hot_List;
    }
}
