package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 9.9包邮的分类
 */
public class Cat99Entity extends BaseEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so a category can be put into an Intent or a Bundle.
     */
    public static class ListBean implements Serializable {

        private int cate_id;
        private String cate_name;

        public int getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
