package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of the points log: the records (newest first), the points of each month and whether
 * more pages follow.
 */
public class IntegralDetailEntity extends BaseEntity {

    private List<MonthCountBean> month_count;
    private List<ListBean> list;
    /**
     * An int flag, not a boolean.
     */
    private int has_more;

    public List<MonthCountBean> getMonth_count() {
        return month_count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getHas_more() {
        return has_more;
    }

    public static class MonthCountBean {

        private String date;
        private int score;

        /**
         * "yyyy-M" or "yyyy-MM".
         */
        public String getDate() {
            return date;
        }

        public int getScore() {
            return score;
        }
    }

    /**
     * A record (item type 0) or a month title row (item type 1) built by the list.
     */
    public static class ListBean implements MultiItemEntity {

        private int score;
        private String memo;
        private String createtime;
        /**
         * 0 for a record, 1 for a month title row.
         */
        private int itemType;

        /**
         * For rows the list builds itself, such as month titles; memo stays null.
         */
        public ListBean(int score, String createtime, int itemType) {
            this.score = score;
            this.createtime = createtime;
            this.itemType = itemType;
        }

        public int getScore() {
            return score;
        }

        public String getMemo() {
            return memo;
        }

        public String getCreatetime() {
            return createtime;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
