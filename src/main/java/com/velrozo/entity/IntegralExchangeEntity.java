package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

/**
 * Points exchanged for balance: the points taken, the money they give and the points left.
 */
public class IntegralExchangeEntity extends BaseEntity {

    /**
     * Point counts are longs, as in the other points entities; money stays a string.
     */
    private long score;
    private String money;
    private long last_score;

    public long getScore() {
        return score;
    }

    public String getMoney() {
        return money;
    }

    public long getLast_score() {
        return last_score;
    }
}
