/*
 * Featured commodity adapter using the plain grid layout. Its convert and fillItem only forward to
 * BaseIntegralFeaturedListAdapter, so its rows bind the same way as the layer variant's and differ
 * only in layout.
 */
package com.velrozo.ui.integral.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.entity.CommodityInfoBean;
import com.velrozo.R;

import java.util.List;

/**
 * 类描述：积分兑换-精选适配器
 */
public class IntegralFeaturedListAdapter extends BaseIntegralFeaturedListAdapter {
    public IntegralFeaturedListAdapter(@Nullable List<CommodityInfoBean> data) {
        super(R.layout.item_grid_integral_feature, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityInfoBean item) {
        fillItem(helper, item);
    }

    @Override
    protected void fillItem(BaseViewHolder holder, CommodityInfoBean item) {
        super.fillItem(holder, item);
    }
}
