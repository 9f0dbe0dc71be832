/*
 * Binds a list of commodities, one per row: video badge, styled title, final price, coupon amount,
 * sales count, struck-through original price, commission and a rounded resized photo. A tap opens
 * the commodity detail page. Every value comes from the bound CommodityInfoBean and is rewritten
 * on each bind.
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
import com.belrovio.widget.RecyclerViewBaseAdapter;
import com.belrovio.widget.ViewHolder;
import com.velrozo.R;
import com.velrozo.manager.PageManager;

import java.util.List;

public class BrandDivisionAdapter extends RecyclerViewBaseAdapter<CommodityInfoBean> {
    public BrandDivisionAdapter(Context context, List<CommodityInfoBean> list) {
        super(context, R.layout.item_commodity_brand_division, list);
    }

    @Override
    public void convert(ViewHolder holder, CommodityInfoBean bean) {
        ImageView imageCommodityPhoto = holder.getView(R.id.iv_commodity_photo);
        ImageView imageLogoVideo = holder.getView(R.id.iv_logo_video);
        TextView commodityNameTextView = holder.getView(R.id.tv_commodity_name);
        if (bean.getIs_video() == 0) {
            imageLogoVideo.setVisibility(View.GONE);
        } else {
            imageLogoVideo.setVisibility(View.VISIBLE);
        }
        String title = StringUtils.safeString(bean.getTitle());//商品名
        //商品Title
        commodityNameTextView.setText(String2SpannableStringUtil.buildTitle(mContext, title, bean.getType()));
        String final_price = StringUtils.safeString(bean.getFinal_price());
        //实际价格
        holder.setText(R.id.tv_commodity_real_price, final_price);

        // The coupon text is written before the visibility check, so only visibility depends on
        // the parsed amount.
        String coupon_price = StringUtils.safeString(bean.getCoupon_price()) + "元";
        //券额
        holder.setText(R.id.view_commodity_coupon, coupon_price);

        // Visibility follows the parsed coupon amount: "3" gives 3.0 and shows the view, while "0"
        // or a negative amount hides it.
        float aFloat = StringUtils.toFloat(bean.getCoupon_price(), 0.0f);
        if (aFloat > 0) {
            holder.setVisibility(R.id.view_commodity_coupon, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.view_commodity_coupon, View.GONE);
        }

        // 带删除线的商品原价
        String origin_price = "￥" + StringUtils.safeString(bean.getOrigin_price());
        // The sales count follows the 已售 prefix as raw text, with no number formatting.
        holder.setText(R.id.tv_commodity_sales, "已售" + StringUtils.safeString(bean.getSales_num()));
        TextView commodityOriginalPriceTextView = holder.getView(R.id.tv_commodity_original_price);
        commodityOriginalPriceTextView.setText(origin_price);
        // As elsewhere, setFlags replaces the paint's whole flag set with strike-through alone.
        commodityOriginalPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        CommodityShowUtils.showCommission(holder.getView(R.id.tv_commodity_brokerage), bean.getBrokerage_price(), true);
        //商品图片
        String image = StringUtils.safeString(bean.getImage());
        String url = PicSizeUtils.getResizedUrl(image);
        // The photo is drawn with corner radius 5 and the default picture as placeholder, after
        // PicSizeUtils rewrites the URL.
        ImageLoader.loadRoundImage(mContext, imageCommodityPhoto, url, 5, R.drawable.ic_pic_default);
        // Registered through the overload without a view id; it captures this bind's bean, so a
        // tap opens the commodity currently shown.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.startCommodityDetail(mContext, bean);
            }
        });
    }
}
