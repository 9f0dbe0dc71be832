package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * A page of the user's balance withdrawals; status as CommonUtils.getWithdrawStatusText reads it.
 */
public class WithDrawListEntity extends BaseEntity {

    private List<WithDrawEntity> list;

    public List<WithDrawEntity> getList() {
        return list;
    }

    public static class WithDrawEntity {

        /**
         * The amount is text; parse it before doing any arithmetic with it.
         */
        private String money;
        private int status;
        /**
         * Shown as sent; it is never parsed here.
         */
        private String createtime_text;

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }

        public String getCreatetime_text() {
            return createtime_text;
        }
    }
}
