package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The next level: the points and fans or commission it needs against the user's own, its
 * rights and the upgrade tasks.
 */
public class IntegralUpgradeEquityEntity extends BaseEntity {

    /**
     * score is long and need_score is int. Java widens need_score when the two are compared, so no
     * cast is needed.
     */
    private long score;
    private int need_score;
    private int direct_fans;
    private int need_direct_fans;
    private int indirect_fans;
    private int need_indirect_fans;
    /**
     * Commission is a double, so compare it with need_commission with care: decimal amounts such
     * as 0.1 are not exact in binary.
     */
    private double commission;
    private double need_commission;
    private UserBean user;
    private List<LevelRightBean> level_right;
    private List<UpDataBean> up_data;

    public long getScore() {
        return score;
    }

    public int getNeed_score() {
        return need_score;
    }

    public int getDirect_fans() {
        return direct_fans;
    }

    public int getNeed_direct_fans() {
        return need_direct_fans;
    }

    public int getIndirect_fans() {
        return indirect_fans;
    }

    public int getNeed_indirect_fans() {
        return need_indirect_fans;
    }

    public double getCommission() {
        return commission;
    }

    public double getNeed_commission() {
        return need_commission;
    }

    public UserBean getUser() {
        return user;
    }

    public List<LevelRightBean> getLevel_right() {
        return level_right;
    }

    public List<UpDataBean> getUp_data() {
        return up_data;
    }

    /**
     * The nested beans are Serializable, so each can be passed on its own in an Intent or Bundle
     * extra. Any field added to them must be Serializable too.
     */
    public static class UserBean implements Serializable {

        private String next_level_name;

        public String getNext_level_name() {
            return next_level_name;
        }
    }

    public static class LevelRightBean implements Serializable {

        private String icon;
        private String title;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class UpDataBean implements Serializable {

        private String title;
        private String ratio_info;
        /**
         * An int, read as sent; an absent key gives 0.
         */
        private int is_finished;

        public String getTitle() {
            return title;
        }

        public String getRatio_info() {
            return ratio_info;
        }

        public int getIs_finished() {
            return is_finished;
        }
    }
}
