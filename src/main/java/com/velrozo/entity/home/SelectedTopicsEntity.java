/*
 * Gson-mapped entity extending BaseEntity: the JSON array under "list" becomes TopicsIndex
 * objects, each holding text fields plus its own nested list of CommodityInfoBean. Setters only
 * replace references and run no checks.
 */
package com.velrozo.entity.home;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.CommodityInfoBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 精选专题实体类
 */

public class SelectedTopicsEntity extends BaseEntity {

    /**
     * The annotation binds the JSON key "list" to indexList, so the field can be renamed without
     * changing the mapping; the list stays null when the key is absent.
     */
    @SerializedName("list")
    private List<TopicsIndex> indexList;

    public List<TopicsIndex> getIndexList() {
        return indexList;
    }

    public void setIndexList(List<TopicsIndex> indexList) {
        this.indexList = indexList;
    }

    /**
     * Static nested type, so instances exist without an outer SelectedTopicsEntity; it does not
     * implement Serializable.
     */
    public static class TopicsIndex {

        /**
         * Every field except goods_list is a String; Gson also writes JSON numbers into these as
         * text, so callers parse any numeric value themselves.
         */
        private String id;
        private String title;
        private String goods_type;
        private String item_ids;
        private String banner_images;
        /**
         * switch is a reserved word in Java, so the field is named switchX and the annotation maps
         * it back to the JSON key "switch".
         */
        @SerializedName("switch")
        private String switchX;
        private String weigh;
        private String createtime;
        private String updatetime;
        private String goods_type_text;
        /**
         * No annotation here, so the JSON key must match the field name goods_list exactly; the
         * field stays null when the key is missing.
         */
        private List<CommodityInfoBean> goods_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getItem_ids() {
            return item_ids;
        }

        public void setItem_ids(String item_ids) {
            this.item_ids = item_ids;
        }

        public String getBanner_images() {
            return banner_images;
        }

        public void setBanner_images(String banner_images) {
            this.banner_images = banner_images;
        }

        public String getSwitchX() {
            return switchX;
        }

        public void setSwitchX(String switchX) {
            this.switchX = switchX;
        }

        public String getWeigh() {
            return weigh;
        }

        public void setWeigh(String weigh) {
            this.weigh = weigh;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getGoods_type_text() {
            return goods_type_text;
        }

        public void setGoods_type_text(String goods_type_text) {
            this.goods_type_text = goods_type_text;
        }

        public List<CommodityInfoBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<CommodityInfoBean> goods_list) {
            this.goods_list = goods_list;
        }
    }
}
