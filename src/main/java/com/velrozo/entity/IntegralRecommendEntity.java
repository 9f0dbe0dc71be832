package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

/**
 * The section of goods recommended on the points pages.
 */
public class IntegralRecommendEntity extends BaseEntity {

    /**
     * Kept as the id string as sent; it is never parsed to a number here.
     */
    private String section_id;

    public String getSection_id() {
        return section_id;
    }
}
