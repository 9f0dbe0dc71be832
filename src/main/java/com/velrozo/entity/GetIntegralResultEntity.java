package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

/**
 * Points granted by a task or the sign-in, whether sharing doubles them, and what to share.
 */
public class GetIntegralResultEntity extends BaseEntity {

    private int score;
    /**
     * An int, not a boolean, so test it against the value that was sent.
     */
    private int share_double;
    /**
     * share_title, share_text, share_url and image together describe what gets shared.
     */
    private String share_title;
    private String share_text;
    private String share_url;
    private String image;

    public int getScore() {
        return score;
    }

    public int getShare_double() {
        return share_double;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getImage() {
        return image;
    }
}
