/*
 * Holds two lists on BaseEntity: brand entries of BrandChoiceCommodityTypeBean and categories of
 * CateBean. Each brand entry carries id, name, logo and text Strings plus two separate lists of
 * CommodityInfoBean, item and items; CateBean pairs a cate_id with a cate_name. The nested classes
 * are static, so either can be created and filled without an outer instance.
 */
package com.velrozo.entity.commodity;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.CommodityInfoBean;

import java.io.Serializable;
import java.util.List;

public class BrandChoiceCommodityTypeListEntity extends BaseEntity {


    private List<BrandChoiceCommodityTypeBean> list;
    /**
     * Independent of list; nothing links a CateBean's cate_id to a brand entry's brandcat, so any
     * matching between them is left to the caller.
     */
    private List<CateBean> cate_list;

    public List<BrandChoiceCommodityTypeBean> getList() {
        return list;
    }

    public void setList(List<BrandChoiceCommodityTypeBean> list) {
        this.list = list;
    }

    public List<CateBean> getCate_list() {
        return cate_list;
    }

    public void setCate_list(List<CateBean> cate_list) {
        this.cate_list = cate_list;
    }

    /**
     * Extends BaseEntity itself, so each brand entry carries whatever BaseEntity holds in addition
     * to its own fields.
     */
    public static class BrandChoiceCommodityTypeBean extends BaseEntity {

        private String id;
        private String brandcat;
        /**
         * fq_brand_name and tb_brand_name are separate Strings; neither falls back to the other
         * when null.
         */
        private String fq_brand_name;
        private String brand_logo;
        private String inside_logo;
        private String presale_discount_fee_text;
        private String tb_brand_name;
        private String introduce;
        /**
         * item and items are two separate fields with their own accessors; setting one never fills
         * the other, so code must read the one that was actually populated.
         */
        private List<CommodityInfoBean> item;
        private List<CommodityInfoBean> items;

        public List<CommodityInfoBean> getItems() {
            return items;
        }

        public void setItems(List<CommodityInfoBean> items) {
            this.items = items;
        }

        public String getInside_logo() {
            return inside_logo;
        }

        public void setInside_logo(String inside_logo) {
            this.inside_logo = inside_logo;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public void setBrand_logo(String brand_logo) {
            this.brand_logo = brand_logo;
        }

        public String getBrandcat() {
            return brandcat;
        }

        public void setBrandcat(String brandcat) {
            this.brandcat = brandcat;
        }

        public String getFq_brand_name() {
            return fq_brand_name;
        }

        public void setFq_brand_name(String fq_brand_name) {
            this.fq_brand_name = fq_brand_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getPresale_discount_fee_text() {
            return presale_discount_fee_text;
        }

        public void setPresale_discount_fee_text(String presale_discount_fee_text) {
            this.presale_discount_fee_text = presale_discount_fee_text;
        }

        public String getTb_brand_name() {
            return tb_brand_name;
        }

        public void setTb_brand_name(String tb_brand_name) {
            this.tb_brand_name = tb_brand_name;
        }

        public List<CommodityInfoBean> getItem() {
            return item;
        }

        public void setItem(List<CommodityInfoBean> item) {
            this.item = item;
        }
    }

    /**
     * Implements Serializable directly and does not extend BaseEntity; its two String fields are
     * themselves serializable, so a CateBean can go through Java object serialization on its own.
     */
    public static class CateBean implements Serializable {

        private String cate_id;
        private String cate_name;

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }
    }
}
