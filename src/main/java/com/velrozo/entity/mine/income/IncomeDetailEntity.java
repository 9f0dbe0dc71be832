package com.velrozo.entity.mine.income;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * Earnings of a month by platform (type_big: the platform type of the orders).
 */
public class IncomeDetailEntity extends BaseEntity {

    private List<IncomeBean> list;

    public List<IncomeBean> getList() {
        return list;
    }

    public static class IncomeBean {

        /**
         * Platform type of the orders, as an int.
         */
        private int type_big;
        /**
         * Amount as a String; order count is num_total.
         */
        private String rebate_pay_total;
        private int num_total;

        public int getType_big() {
            return type_big;
        }

        public String getRebate_pay_total() {
            return rebate_pay_total;
        }

        public int getNum_total() {
            return num_total;
        }
    }
}
