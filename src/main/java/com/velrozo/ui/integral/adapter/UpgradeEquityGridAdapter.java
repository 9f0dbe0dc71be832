/*
 * Fills a grid of level rights by loading each item's icon URL into iv_logo and putting its title,
 * passed through safeString, in tv_content; convert forwards to bindItem.
 */
package com.velrozo.ui.integral.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.IntegralUpgradeEquityEntity;

import java.util.List;

public class UpgradeEquityGridAdapter extends BaseQuickAdapter<IntegralUpgradeEquityEntity.LevelRightBean, BaseViewHolder> {


    public UpgradeEquityGridAdapter(@Nullable List<IntegralUpgradeEquityEntity.LevelRightBean> data) {
        super(R.layout.item_grid_upgrade_equity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralUpgradeEquityEntity.LevelRightBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, IntegralUpgradeEquityEntity.LevelRightBean item) {

        ImageView imageView = helper.getView(R.id.iv_logo);
        // No placeholder drawable is passed here, unlike the URL loads in the other adapters.
        ImageLoader.loadImage(mContext, imageView, item.getIcon());//图标
        helper.setText(R.id.tv_content, StringUtils.safeString(item.getTitle()));
    }



}
