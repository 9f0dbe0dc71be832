/*
 * Response entity extending BaseEntity whose dataList is filled by Gson from the JSON key "list",
 * since the SerializedName annotation overrides the field name.
 */
package com.velrozo.entity.home;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.CommodityInfoBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 猜你喜欢列表 实体类
 */

public class MayYouLikeListEntity extends BaseEntity {

    @SerializedName("list")
    private List<CommodityInfoBean> dataList;

    public List<CommodityInfoBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<CommodityInfoBean> dataList) {
        this.dataList = dataList;
    }
}
