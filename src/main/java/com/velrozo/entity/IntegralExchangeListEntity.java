package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the goods that points buy.
 */
public class IntegralExchangeListEntity extends BaseEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so an item can be put into an Intent or a Bundle.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String title;
        private int total;
        private String sale_num;
        /**
         * A long, like need_score in IntegralCommendityDetailEntity, so the same good shows the
         * same cost.
         */
        private long need_score;
        private String price;
        /**
         * An ArrayList, like getThumb in IntegralCommendityDetailEntity.
         */
        private ArrayList<String> thumb;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getTotal() {
            return total;
        }

        public String getSale_num() {
            return sale_num;
        }

        public long getNeed_score() {
            return need_score;
        }

        public String getPrice() {
            return price;
        }

        public ArrayList<String> getThumb() {
            return thumb;
        }
    }
}
