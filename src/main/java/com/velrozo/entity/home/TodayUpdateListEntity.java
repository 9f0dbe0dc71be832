/*
 * Gson-mapped list response: the JSON array under "list" becomes CommodityInfo records, each a
 * flat set of text and int fields plus an optional nested UpgradeEarnMsgBean. CommodityInfo and
 * UpgradeEarnMsgBean implement Serializable, so a record can also be written with Java
 * serialization, while the outer entity's own serializability depends on BaseEntity. Setters only
 * swap values and run no checks, and getters return stored references directly.
 */
package com.velrozo.entity.home;

import com.belrovio.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 今日上新 列表 实体类
 */
public class TodayUpdateListEntity extends BaseEntity {

    /**
     * The annotation binds the JSON key "list" to dataList; the list is null when the key is
     * absent and empty when the JSON array is empty.
     */
    @SerializedName("list")
    private List<CommodityInfo> dataList;

    /**
     * Returns the list Gson built, not a copy, so adding or removing entries through it changes
     * this entity.
     */
    public List<CommodityInfo> getDataList() {
        return dataList;
    }

    /**
     * Replaces the reference wholesale; entries are not checked, so null elements pass straight
     * through to readers of getDataList.
     */
    public void setDataList(List<CommodityInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static nested record for one list entry. No serialVersionUID is declared, so the runtime
     * derives one from the class's shape; changing its fields or non-private methods makes copies
     * serialized before the change fail to read back with an InvalidClassException.
     */
    public static class CommodityInfo implements Serializable {

        /**
         * Every field except type, is_custom and is_collect is a String or the nested bean, so
         * values such as is_video, is_tmall and sales_num arrive as unparsed text; Gson fills
         * String fields from JSON numbers too, leaving parsing to callers.
         */
        private String id;
        private String goods_category_id;
        private String origin_price;
        private String origin_id;
        private String create_time;
        private String quan_link;
        private String quan_price;
        private String is_video;
        private String video_link;
        private String image;
        private String title;
        private String sub_title;
        private String introduce;
        private String fan_price;
        private String shengji_price;
        private String coupon_price;
        /**
         * Start and end values are kept as raw text; nothing here parses or compares them, so
         * their format is whatever the JSON sends.
         */
        private String coupon_start_time;
        private String coupon_end_time;
        private String shop_title;
        private String shop_id;
        private String quan_id;
        private String sales_num;
        private String tkrates;
        private String tui_score;
        /**
         * type, is_custom and is_collect are primitive ints: a missing key or JSON null leaves
         * them at 0, while a non-numeric string for them makes Gson throw during parsing.
         */
        private int type;
        private int is_custom;
        private String material_url;
        private String videoid;
        private int is_collect;
        private String is_tmall;

        /**
         * This nested type implements Serializable, so a CommodityInfo whose upgrade_earn_msg is
         * non-null can be serialized.
         */
        private UpgradeEarnMsgBean upgrade_earn_msg;

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

        public String getMaterial_url() {
            return material_url;
        }

        public void setMaterial_url(String material_url) {
            this.material_url = material_url;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getIs_video() {
            return is_video;
        }

        public void setIs_video(String is_video) {
            this.is_video = is_video;
        }

        public String getOrigin_id() {
            return origin_id;
        }

        public void setOrigin_id(String origin_id) {
            this.origin_id = origin_id;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getQuan_link() {
            return quan_link;
        }

        public void setQuan_link(String quan_link) {
            this.quan_link = quan_link;
        }

        public String getQuan_price() {
            return quan_price;
        }

        public void setQuan_price(String quan_price) {
            this.quan_price = quan_price;
        }

        public String getQuan_time() {
            return quan_time;
        }

        public void setQuan_time(String quan_time) {
            this.quan_time = quan_time;
        }

        /**
         * Declared after its accessors, which Java allows; Gson still maps it from the key
         * quan_time and Java serialization still includes it, like every other non-transient
         * field.
         */
        private String quan_time;

        public String getSales_num() {
            return sales_num;
        }

        public void setSales_num(String sales_num) {
            this.sales_num = sales_num;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTkrates() {
            return tkrates;
        }

        public void setTkrates(String tkrates) {
            this.tkrates = tkrates;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        public String getIs_tmall() {
            return is_tmall;
        }

        public void setIs_tmall(String is_tmall) {
            this.is_tmall = is_tmall;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_category_id() {
            return goods_category_id;
        }

        public void setGoods_category_id(String goods_category_id) {
            this.goods_category_id = goods_category_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getIs_custom() {
            return is_custom;
        }

        public void setIs_custom(int is_custom) {
            this.is_custom = is_custom;
        }

        public String getVideo_link() {
            return video_link;
        }

        public void setVideo_link(String video_link) {
            this.video_link = video_link;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public String getShop_title() {
            return shop_title;
        }

        public void setShop_title(String shop_title) {
            this.shop_title = shop_title;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getQuan_id() {
            return quan_id;
        }

        public void setQuan_id(String quan_id) {
            this.quan_id = quan_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFan_price() {
            return fan_price;
        }

        public void setFan_price(String fan_price) {
            this.fan_price = fan_price;
        }

        public String getTui_score() {
            return tui_score;
        }

        public void setTui_score(String tui_score) {
            this.tui_score = tui_score;
        }

        public String getShengji_price() {
            return shengji_price;
        }

        public void setShengji_price(String shengji_price) {
            this.shengji_price = shengji_price;
        }

        public UpgradeEarnMsgBean getUpgrade_earn_msg() {
            return upgrade_earn_msg;
        }

        /**
         * Accepts null, in which case serializing the record never touches the nested type and
         * readers of getUpgrade_earn_msg must handle the missing value.
         */
        public void setUpgrade_earn_msg(UpgradeEarnMsgBean upgrade_earn_msg) {
            this.upgrade_earn_msg = upgrade_earn_msg;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        /**
         * Dropping Serializable here would make writing a CommodityInfo with a non-null
         * upgrade_earn_msg throw NotSerializableException, while one holding null would still
         * serialize; it also has no declared serialVersionUID, so the same shape rule as
         * CommodityInfo applies.
         */
        public static class UpgradeEarnMsgBean implements Serializable {

            /**
             * The three String fields map by name and are null when their keys are absent.
             */
            private String native_url;
            /**
             * go is a primitive int, so a missing or null JSON value reads as 0 and callers cannot
             * tell that apart from an explicit 0.
             */
            private int go;
            private String money;
            private String msg;

            public String getNative_url() {
                return native_url;
            }

            public void setNative_url(String native_url) {
                this.native_url = native_url;
            }

            public int getGo() {
                return go;
            }

            public void setGo(int go) {
                this.go = go;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
