/*
 * Fills one commodity row of the item_vipshop_type_commodity layout from a CommodityInfoBean. It
 * sets a video badge, the resized product image, a styled title, the discount, the final price,
 * the struck-through original price and the commission. A tap on the row opens that commodity's
 * detail page through PageManager. The list and context go to BaseCommodityAdapter, and convert
 * writes each bean into the views that the holder returns.
 */
package com.velrozo.ui.brandChoice.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.CommodityShowUtils;
import com.belrovio.util.PicSizeUtils;
import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.ViewHolder;
import com.velrozo.R;
import com.velrozo.manager.PageManager;
import com.velrozo.ui.homePage.adapter.BaseCommodityAdapter;

import java.util.List;

public class VipshopCommodityAdapter extends BaseCommodityAdapter {
    public VipshopCommodityAdapter(Context context, List<CommodityInfoBean> list) {
        super(context, R.layout.item_vipshop_type_commodity, list);
    }

    @Override
    public void convert(ViewHolder holder, final CommodityInfoBean bean) {
        ImageView iv_logo_video = holder.getView(R.id.iv_logo_video);
        // An is_video of 0 hides the badge and any other value shows it. Setting both states keeps
        // a reused holder from carrying the previous bean's badge.
        if(bean.getIs_video() == 0){
            iv_logo_video.setVisibility(View.GONE);
        }else{
            iv_logo_video.setVisibility(View.VISIBLE);
        }

        ImageView iv_commodity_photo = holder.getView(R.id.iv_commodity_photo);
        String commodityUrl = StringUtils.safeString(bean.getImage());
        ImageLoader.loadImage(mContext, iv_commodity_photo, PicSizeUtils.getResizedUrl(commodityUrl), R.drawable.ic_pic_default);

        TextView tv_commodity_name = holder.getView(R.id.tv_commodity_name);
        tv_commodity_name.setText(String2SpannableStringUtil.buildTitle(mContext, StringUtils.safeString(bean.getTitle()), 9));

        // The discount is shown as its raw value followed by 折, so a discount of 8.5 reads 8.5折.
        holder.setText(R.id.view_commodity_coupon, StringUtils.safeString(bean.getDiscount()) + "折" );
        holder.setText(R.id.tv_commodity_real_price, StringUtils.safeString(bean.getFinal_price()));
        String originalPrice = "￥" + StringUtils.safeString(bean.getOrigin_price());
        TextView tv_commodity_original_price = holder.getView(R.id.tv_commodity_original_price);
        tv_commodity_original_price.setText(originalPrice);
        // setFlags replaces the paint's whole flag set with strike-through alone rather than
        // adding it to the current flags.
        tv_commodity_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tv_commodity_brokerage = holder.getView(R.id.tv_commodity_brokerage);
        CommodityShowUtils.showCommission(tv_commodity_brokerage, bean.getBrokerage_price(), true);

        // bean is final, so the listener captures the bean bound in this call and a tap opens that
        // commodity.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.startCommodityDetail(mContext, bean);
            }
        });
    }
}
