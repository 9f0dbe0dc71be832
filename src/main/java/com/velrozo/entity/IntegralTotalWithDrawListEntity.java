package com.velrozo.entity;

import java.util.List;

/**
 * An exchange order (its good, status, order and tracking numbers) or a balance withdrawal (its
 * money, status and time); type, set by the list, tells them apart (1: withdrawal).
 */
public class IntegralTotalWithDrawListEntity {

    private String id;
    private String order_id;
    private String goods_id;
    private int status;
    /**
     * Not always from the JSON: setType overwrites it after parsing.
     */
    private int type;
    private String track_sn;
    /**
     * Kept as text, so the amount shows with the digits the server sent.
     */
    private String money;
    private String createtime_text;
    /**
     * Null when the record has no goods object.
     */
    private GoodsBean goods;

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    /**
     * Called after parsing to mark which kind of record this is; it overwrites any type the JSON
     * carried.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTrack_sn() {
        return track_sn;
    }

    public String getMoney() {
        return money;
    }

    public String getCreatetime_text() {
        return createtime_text;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public static class GoodsBean {

        private String title;
        private List<String> thumb;

        public String getTitle() {
            return title;
        }

        public List<String> getThumb() {
            return thumb;
        }
    }
}
