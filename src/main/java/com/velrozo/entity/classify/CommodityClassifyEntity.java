package com.velrozo.entity.classify;

import com.belrovio.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Commodity categories, each with its sub-categories.
 */
public class CommodityClassifyEntity extends BaseEntity {

    private List<BigCommodityInfo> list;

    public List<BigCommodityInfo> getList() {
        return list;
    }

    /**
     * Serializable, so a category and its sub-categories can go in an Intent extra. That holds
     * because Gson fills List fields with an ArrayList.
     */
    public static class BigCommodityInfo implements Serializable {

        private String id;
        private String name;
        /**
         * Null when a category has no category key.
         */
        private List<CommodityInfo> category;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CommodityInfo> getCategory() {
            return category;
        }
    }

    public static class CommodityInfo implements Serializable {

        private String id;
        private String name;
        private String pic;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
