package com.velrozo.entity.mine.fans;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * A page of the user's fans.
 */
public class FansListEntity extends BaseEntity {

    private List<FansItem> list;

    /**
     * Null when the answer has no list field, since Gson leaves it unset.
     */
    public List<FansItem> getList() {
        return list;
    }
}
