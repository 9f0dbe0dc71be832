package com.velrozo.entity.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the service chat: 0 the time line, 1 a service message, 2 the user's message.
 */
public class ServiceInfoEntity implements MultiItemEntity {

    /**
     * Chooses the row layout in the multi-type adapter: 0, 1 or 2.
     */
    private int itemType;
    private String des;
    private long time;

    /**
     * With this constructor time stays 0.
     */
    public ServiceInfoEntity(int itemType, String des) {
        this.itemType = itemType;
        this.des = des;
    }

    public ServiceInfoEntity(int itemType, String des, long time) {
        this(itemType, des);
        this.time = time;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getDes() {
        return des;
    }
}
