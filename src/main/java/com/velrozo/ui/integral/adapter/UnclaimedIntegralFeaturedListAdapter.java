/*
 * Shows featured commodities on the unclaimed points page. It reuses the shared fill logic of
 * BaseIntegralFeaturedListAdapter, then gives cv_bg a green rounded background and padding that
 * alternates with row position.
 */
package com.velrozo.ui.integral.adapter;

import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.util.CommonUtils;
import com.velrozo.R;

import java.util.List;

public class UnclaimedIntegralFeaturedListAdapter extends BaseIntegralFeaturedListAdapter {


    public UnclaimedIntegralFeaturedListAdapter(@Nullable List<CommodityInfoBean>  data) {
        super(R.layout.item_grid_integral_feature_unclaim, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityInfoBean item) {
        fillItem(helper, item);
    }

    @Override
    protected void fillItem(BaseViewHolder helper, CommodityInfoBean item) {
        super.fillItem(helper, item);
        FrameLayout flView = helper.getView(R.id.cv_bg);
        // Odd positions get 12dp left and 3dp right padding, and even positions get the mirror.
        // For example, position 0 gets 3dp left and 12dp right. Both keep 10dp at the bottom and
        // none at the top.
        if (helper.getAdapterPosition() % 2 == 1) {
            flView.setPadding(CommonUtils.dp2px(mContext, 12), 0, CommonUtils.dp2px(mContext, 3), CommonUtils.dp2px(mContext, 10));
        } else {
            flView.setPadding(CommonUtils.dp2px(mContext, 3), 0, CommonUtils.dp2px(mContext, 12), CommonUtils.dp2px(mContext, 10));
        }
        helper.getView(R.id.cv_bg).setBackgroundResource(R.drawable.shape_rect_integral_green);
    }
}
