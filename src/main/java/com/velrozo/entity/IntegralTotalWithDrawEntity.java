package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * One page of exchange orders or of balance withdrawals.
 */
public class IntegralTotalWithDrawEntity extends BaseEntity {

    /**
     * Null, not empty, when the JSON has no list key.
     */
    private List<IntegralTotalWithDrawListEntity> list;

    public List<IntegralTotalWithDrawListEntity> getList() {
        return list;
    }
}
