/*
 * Holds one list of CollegeArticleInfoBean, resolved from this same package since no import names
 * it, behind a plain getter and setter.
 */
package com.velrozo.entity.college;

import com.belrovio.entity.BaseEntity;

import java.util.List;

public class CollegeArticleListEntity extends BaseEntity {

    private List<CollegeArticleInfoBean> list;

    public List<CollegeArticleInfoBean> getList() {
        return list;
    }

    public void setList(List<CollegeArticleInfoBean> list) {
        this.list = list;
    }
}
