package com.velrozo.ui.homePage.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrozo.R;

import java.util.List;

/**
 * 首页限时抢购的商品：主图、抢购价、划线原价
 */
public class HomeLimitTimeAdapter extends BaseQuickAdapter<CommodityInfoBean, BaseViewHolder> {

    public HomeLimitTimeAdapter(@Nullable List<CommodityInfoBean> data) {
        super(R.layout.home_item_limit_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityInfoBean item) {
        ImageLoader.loadRoundImage(mContext, helper.getView(R.id.home_limit_pic),
                StringUtils.safeString(item.getImage()), 4, R.drawable.ic_pic_default);
        // A null price goes through safeString before the yuan sign is put in front of it.
        helper.setText(R.id.home_limit_price, "￥" + StringUtils.safeString(item.getFinal_price()));
        TextView originPrice = helper.getView(R.id.home_limit_origin_price);
        originPrice.setText("￥" + StringUtils.safeString(item.getOrigin_price()));
        // setFlags replaces the paint's whole flag set with the strike through flag. Every bind
        // sets it, so recycled rows keep the line.
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
