package com.velrozo.entity.mine;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * The FAQ categories, one tab each.
 */
public class FAQCategoryEntity extends BaseEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
