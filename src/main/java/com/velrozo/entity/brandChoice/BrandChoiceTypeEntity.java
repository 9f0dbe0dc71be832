package com.velrozo.entity.brandChoice;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * A page of the brands of one type; request_id is handed to the next page request.
 */
public class BrandChoiceTypeEntity extends BaseEntity {

    /**
     * Null when the response has no request_id.
     */
    private String request_id;
    private List<BrandChoiceTypeInfo> list;

    public String getRequest_id() {
        return request_id;
    }

    public List<BrandChoiceTypeInfo> getList() {
        return list;
    }

    /**
     * One brand: its id, name and logo. viewType is local (1: the "more brands" tile), not sent by
     * the server.
     */
    public static class BrandChoiceTypeInfo {

        private String id;
        private String fq_brand_name;
        private String inside_logo;
        /**
         * Set only through the constructor; there is no setter.
         */
        private int viewType;

        /**
         * This is the only constructor. Gson still builds instances without calling it, so parsed
         * brands keep viewType 0.
         */
        public BrandChoiceTypeInfo(int viewType) {
            this.viewType = viewType;
        }

        public String getId() {
            return id;
        }

        public String getFq_brand_name() {
            return fq_brand_name;
        }

        public String getInside_logo() {
            return inside_logo;
        }

        public int getViewType() {
            return viewType;
        }
    }
}
