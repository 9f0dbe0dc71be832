package com.belrovio.entity;

import java.util.List;

/**
 * Points waiting to be collected: total and one item per bubble.
 */
public class UnclaimedIntegralEntity extends BaseEntity {

    /**
     * Read as sent, not computed from the scores in the list.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private int score;
        private ScoretaskBean scoretask;

        public String getId() {
            return id;
        }

        public int getScore() {
            return score;
        }

        public ScoretaskBean getScoretask() {
            return scoretask;
        }
    }

    /**
     * The task that earned the points.
     */
    public static class ScoretaskBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
