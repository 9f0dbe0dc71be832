package com.velrozo.entity.home;

import com.belrovio.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Hot recommendations of the home page and the count of buyers shown above them.
 */
public class HotRecommendEntity extends BaseEntity {

    /**
     * The buyer count is a String, shown as sent.
     */
    private String buying;
    private List<ListBean> list;

    public String getBuying() {
        return buying;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so a ListBean can go into an Intent or Bundle.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String title;
        private String banner;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBanner() {
            return banner;
        }
    }
}
