/*
 * Wraps a list of FlashSaleBean entries on top of BaseEntity; each entry pairs two display texts
 * with two int fields, select and hour_type.
 */
package com.velrozo.entity.brandChoice;

import com.belrovio.entity.BaseEntity;

import java.util.List;

public class FlashSaleTimeListEntity extends BaseEntity {

    /**
     * Stays null until setList is called; the setter keeps the given list reference, so later
     * changes to that list show through getList.
     */
    private List<FlashSaleBean> list;

    public List<FlashSaleBean> getList() {
        return list;
    }

    public void setList(List<FlashSaleBean> list) {
        this.list = list;
    }

    public static class FlashSaleBean {

        private String show_text;
        /**
         * Plain int with no range check; a value never set reads as 0.
         */
        private int select;
        private int hour_type;
        private String hour_text;

        public String getShow_text() {
            return show_text;
        }

        public void setShow_text(String show_text) {
            this.show_text = show_text;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public int getHour_type() {
            return hour_type;
        }

        public void setHour_type(int hour_type) {
            this.hour_type = hour_type;
        }

        public String getHour_text() {
            return hour_text;
        }

        public void setHour_text(String hour_text) {
            this.hour_text = hour_text;
        }
    }
}
