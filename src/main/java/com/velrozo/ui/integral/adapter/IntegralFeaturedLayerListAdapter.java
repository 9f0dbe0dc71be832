/*
 * Featured commodity adapter that binds rows exactly as BaseIntegralFeaturedListAdapter does, but
 * with the layer grid layout. Its convert and fillItem overrides only forward to the base, so any
 * change to the base binding applies here too.
 */
package com.velrozo.ui.integral.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.entity.CommodityInfoBean;
import com.velrozo.R;

import java.util.List;

/**
 * 类描述：积分兑换-精选-新版适配器
 */
public class IntegralFeaturedLayerListAdapter extends BaseIntegralFeaturedListAdapter {
    public IntegralFeaturedLayerListAdapter(@Nullable List<CommodityInfoBean> data) {
        super(R.layout.item_grid_integral_feature_layer, data);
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
