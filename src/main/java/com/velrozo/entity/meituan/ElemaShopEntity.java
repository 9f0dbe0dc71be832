/*
 * Gson-mapped response extending BaseEntity: a total count, a request id and a list of ListBean
 * shop records, each with a nested localizationBean whose two tag fields share the tagBean type
 * wrapping a string array. Parsing fills the tree top-down by field name, and only tagBean's array
 * has an explicit key. Setters exist for most fields and only replace references.
 */
package com.velrozo.entity.meituan;

import com.belrovio.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ElemaShopEntity extends BaseEntity {
    /**
     * A primitive int, so a missing or null JSON value reads as 0; it is stored as received and
     * never compared with the size of list here.
     */
    private int total;
    /**
     * Has a getter but no setter; Gson writes the field reflectively, so parsing still fills it,
     * yet other code cannot change it afterwards.
     */
    private String request_id;
    /**
     * Bound to the JSON key "list" by field name and null when that key is absent; getList returns
     * this same list, so changes through it alter the entity.
     */
    private List<ListBean> list;

    public String getRequest_id() {
        return request_id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested record for one shop entry; like the other nested types in this file it does
     * not implement Serializable.
     */
    public static class ListBean {

        private String commission_rate;
        private String distance;
        private String item_url;
        /**
         * The field's type is the nested class localizationBean, whose lowercase name is used as
         * is; the JSON key is localization_extend, and the field stays null when the key is
         * missing.
         */
        private localizationBean localization_extend;
        private String pict_url;
        private String tkrates;
        private String url;
        private String usable_shop_name;
        private String volume;

        public String getTkrates() {
            return tkrates;
        }

        public void setTkrates(String tkrates) {
            this.tkrates = tkrates;
        }

        public String getCommission_rate() {
            return commission_rate;
        }

        public void setCommission_rate(String commission_rate) {
            this.commission_rate = commission_rate;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getItem_url() {
            return item_url;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public localizationBean getLocalization_extend() {
            return localization_extend;
        }

        public void setLocalization_extend(localizationBean localization_extend) {
            this.localization_extend = localization_extend;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUsable_shop_name() {
            return usable_shop_name;
        }

        public void setUsable_shop_name(String usable_shop_name) {
            this.usable_shop_name = usable_shop_name;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public static class localizationBean {

            private String delivery_fee;
            private String delivery_min_price;
            /**
             * delivery_type is the only int in this class; a missing or null JSON value reads as
             * 0, and a non-numeric string makes Gson throw while parsing.
             */
            private int delivery_type;
            private String order_lead_time;
            private String original_delivery_fee;
            /**
             * recommend_reasons and sale_tags share the tagBean type, so each expects a JSON
             * object holding a "string" array, not a bare array.
             */
            private tagBean recommend_reasons;
            private tagBean sale_tags;
            private String user_rating;

            public String getUser_rating() {
                return user_rating;
            }

            public void setUser_rating(String user_rating) {
                this.user_rating = user_rating;
            }

            public String getDelivery_fee() {
                return delivery_fee;
            }

            public void setDelivery_fee(String delivery_fee) {
                this.delivery_fee = delivery_fee;
            }

            public String getDelivery_min_price() {
                return delivery_min_price;
            }

            public void setDelivery_min_price(String delivery_min_price) {
                this.delivery_min_price = delivery_min_price;
            }

            public int getDelivery_type() {
                return delivery_type;
            }

            public void setDelivery_type(int delivery_type) {
                this.delivery_type = delivery_type;
            }

            public String getOrder_lead_time() {
                return order_lead_time;
            }

            public void setOrder_lead_time(String order_lead_time) {
                this.order_lead_time = order_lead_time;
            }

            public String getOriginal_delivery_fee() {
                return original_delivery_fee;
            }

            public void setOriginal_delivery_fee(String original_delivery_fee) {
                this.original_delivery_fee = original_delivery_fee;
            }

            public tagBean getRecommend_reasons() {
                return recommend_reasons;
            }

            public void setRecommend_reasons(tagBean recommend_reasons) {
                this.recommend_reasons = recommend_reasons;
            }

            public tagBean getSale_tags() {
                return sale_tags;
            }

            public void setSale_tags(tagBean sale_tags) {
                this.sale_tags = sale_tags;
            }

            public static class tagBean {
                /**
                 * Maps the JSON key "string" to this array, as in {"string": ["a", "b"]}; a single
                 * string instead of an array makes Gson fail, and the field is null when the key
                 * is absent.
                 */
                @SerializedName("string")
                private String[] strings;

                /**
                 * Returns the array itself, so writing into it changes the stored tags.
                 */
                public String[] getStrings() {
                    return strings;
                }

                public void setStrings(String[] strings) {
                    this.strings = strings;
                }
            }
        }
    }
}
