package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

/**
 * The points level: its name and number, the points earned in all, the points of the next level
 * (0: none) and the rules.
 */
public class IntegralLevelEntity extends BaseEntity {

    private String level_name;
    private int score_level;
    /**
     * The point counts are long, so a total above Integer.MAX_VALUE still parses; score_level is
     * an int.
     */
    private long score_total;
    private long next_level_score;
    private String rule;

    public String getLevel_name() {
        return level_name;
    }

    public int getScore_level() {
        return score_level;
    }

    public long getScore_total() {
        return score_total;
    }

    public long getNext_level_score() {
        return next_level_score;
    }

    public String getRule() {
        return rule;
    }
}
