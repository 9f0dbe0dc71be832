package com.velrozo.entity;

import java.util.List;

/**
 * A month of the points log: its date ("yyyy-MM"), points, whether it is folded and the records
 * loaded for it.
 */
public class IntegralDetailTitleEntity {

    private String date;
    private int score;
    private boolean extend;
    /**
     * Holds only the records of this month.
     */
    private List<IntegralDetailEntity.ListBean> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isExtend() {
        return extend;
    }

    public void setExtend(boolean extend) {
        this.extend = extend;
    }

    public List<IntegralDetailEntity.ListBean> getList() {
        return list;
    }

    public void setList(List<IntegralDetailEntity.ListBean> list) {
        this.list = list;
    }
}
