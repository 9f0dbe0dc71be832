package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

/**
 * The timed points bubble: seconds left until it can be collected (0: ready) and its points.
 */
public class AutoIntegralEntity extends BaseEntity {

    /**
     * In seconds, and it counts as ready only at 0.
     */
    private int time;
    private int score;

    public int getTime() {
        return time;
    }

    public int getScore() {
        return score;
    }
}
