/*
 * Binds one brand row: the brand logo and name, a more button leading to the brand's detail page,
 * and up to three commodity slots filled from the row's item list. Slot n is shown only when the
 * list holds at least n items. Each size check hides the slots that remain and returns early, so
 * items after the third are never read. Every slot repeats the same steps: video badge, resized
 * photo, styled title, coupon, final and struck-through original price, commission, and a tap that
 * opens that commodity's detail page.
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
import com.velrozo.entity.commodity.BrandChoiceCommodityTypeListEntity;
import com.velrozo.manager.PageManager;

import java.util.List;

/**
 * Each list element is one brand carrying its own commodity list; rows use the
 * item_brand_choice_type layout handed to the base adapter.
 */
public class BrandChoiceCommodityAdapter extends RecyclerViewBaseAdapter<BrandChoiceCommodityTypeListEntity.BrandChoiceCommodityTypeBean> {

    public BrandChoiceCommodityAdapter(Context context, List<BrandChoiceCommodityTypeListEntity.BrandChoiceCommodityTypeBean> list) {
        super(context, R.layout.item_brand_choice_type, list);
    }

    /**
     * Called for each bound row. Holders are recycled, so each slot that stays visible has its
     * views rewritten here rather than relying on layout defaults.
     */
    @Override
    public void convert(ViewHolder holder, BrandChoiceCommodityTypeListEntity.BrandChoiceCommodityTypeBean entity) {
        ImageLoader.loadImage(mContext, (ImageView) holder.getView(R.id.brand_choice_icon), StringUtils.safeString(entity.getBrand_logo()));
        holder.setText(R.id.brand_choice_tittle, StringUtils.safeString(entity.getFq_brand_name()));
        // The more button opens the brand detail page by the brand's id; the listener captures
        // this bind's entity, so a recycled holder follows its current brand.
        holder.setOnClickListener(R.id.brand_choice_commodity_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.startBrandDetail(mContext, entity.getId());
            }
        });
        List<CommodityInfoBean> item = entity.getItem();
        // A null or empty list hides all three slots.
        if (item == null || item.size() < 1) {
            holder.setVisibility(R.id.view_commodity_1, View.GONE);
            holder.setVisibility(R.id.view_commodity_2, View.GONE);
            holder.setVisibility(R.id.view_commodity_3, View.GONE);
            return;
        } else {
            // Slot 1 is made visible explicitly because this holder may earlier have bound a brand
            // with an empty list, which set it GONE.
            holder.setVisibility(R.id.view_commodity_1, View.VISIBLE);
        }
        //第一个商品
        CommodityInfoBean commodityInfoBean1 = item.get(0);
        // Video badge: an is_video of 0 hides it, and any other value shows it.
        ImageView imageLogoVideo1 = holder.getView(R.id.iv_logo_video1);
        if (commodityInfoBean1.getIs_video() == 0) {
            imageLogoVideo1.setVisibility(View.GONE);
        } else {
            imageLogoVideo1.setVisibility(View.VISIBLE);
        }
        ImageView imageCommodityPhoto1 = holder.getView(R.id.iv_commodity_photo1);
        String image1 = StringUtils.safeString(commodityInfoBean1.getImage());
        // The photo URL is rewritten by PicSizeUtils before loading, with ic_pic_default given as
        // the placeholder.
        String s1 = PicSizeUtils.getResizedUrl(image1);
        ImageLoader.loadImage(mContext, imageCommodityPhoto1, s1, R.drawable.ic_pic_default);
        TextView commodityNameTextView1 = holder.getView(R.id.tv_commodity_name1);
        String title1 = StringUtils.safeString(commodityInfoBean1.getTitle());//商品名
        // The title is built as styled text from both the title and the commodity type, not set as
        // plain text.
        commodityNameTextView1.setText(String2SpannableStringUtil.buildTitle(mContext, title1, commodityInfoBean1.getType()));

        //券额
        TextView discountedPriceTextView1 = holder.getView(R.id.view_commodity_coupon1);
        //券额
        float couponPrice1 = StringUtils.toFloat(commodityInfoBean1.getCoupon_price(), 0.0f);
        // The coupon view shows only when the coupon price parses above 0. For example, "5" shows
        // "5元" while "0" hides it; the text is written in both branches.
        if (couponPrice1 > 0) {
            discountedPriceTextView1.setVisibility(View.VISIBLE);
            String coupon_price1 = commodityInfoBean1.getCoupon_price() + "元";
            discountedPriceTextView1.setText(coupon_price1);
        } else {
            discountedPriceTextView1.setVisibility(View.GONE);
            String coupon_price1 = commodityInfoBean1.getCoupon_price() + "元";
            discountedPriceTextView1.setText(coupon_price1);
        }
        //实际价格
        String final_price1 = StringUtils.safeString(commodityInfoBean1.getFinal_price());
        // The final price is shown as given with no prefix, while the original price below gets ￥
        // in front.
        holder.setText(R.id.tv_commodity_real_price1, final_price1);
        // 带删除线的商品原价
        TextView commodityOriginalPriceTextView1 = holder.getView(R.id.tv_commodity_original_price1);
        String origin_price1 = "￥" + StringUtils.safeString(commodityInfoBean1.getOrigin_price());
        commodityOriginalPriceTextView1.setText(origin_price1);
        // setFlags replaces the paint's whole flag set with the strike-through flag rather than
        // adding to it.
        commodityOriginalPriceTextView1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        CommodityShowUtils.showCommission(holder.getView(R.id.tv_commodity_brokerage1), commodityInfoBean1.getBrokerage_price(), true);

        // The listener captures commodityInfoBean1 from this bind, so a tap opens the commodity
        // currently shown in slot 1.
        holder.setOnClickListener(R.id.view_commodity_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.startCommodityDetail(mContext, commodityInfoBean1);
            }
        });
        // A one-item list stops here with slots 2 and 3 hidden. Otherwise slot 2 is made visible
        // again in case an earlier bind hid it.
        if (item.size() < 2) {
            holder.setVisibility(R.id.view_commodity_2, View.GONE);
            holder.setVisibility(R.id.view_commodity_3, View.GONE);
            return;
        } else {
            holder.setVisibility(R.id.view_commodity_2, View.VISIBLE);
        }
        //第二个商品
        CommodityInfoBean commodityInfoBean2 = item.get(1);
        // Slot 2 repeats the slot 1 steps on the list's second element, using the views whose ids
        // end in 2.
        ImageView imageLogoVideo2 = holder.getView(R.id.iv_logo_video2);
        if (commodityInfoBean2.getIs_video() == 0) {
            imageLogoVideo2.setVisibility(View.GONE);
        } else {
            imageLogoVideo2.setVisibility(View.VISIBLE);
        }
        ImageView imageCommodityPhoto2 = holder.getView(R.id.iv_commodity_photo2);
        String image2 = StringUtils.safeString(commodityInfoBean2.getImage());
        String s2 = PicSizeUtils.getResizedUrl(image2);
        ImageLoader.loadImage(mContext, imageCommodityPhoto2, s2, R.drawable.ic_pic_default);
        TextView commodityNameTextView2 = holder.getView(R.id.tv_commodity_name2);
        String title2 = StringUtils.safeString(commodityInfoBean2.getTitle());//商品名
        commodityNameTextView2.setText(String2SpannableStringUtil.buildTitle(mContext, title2, commodityInfoBean2.getType()));

        //券额
        TextView discountedPriceTextView2 = holder.getView(R.id.view_commodity_coupon2);
        //券额
        float couponPrice2 = StringUtils.toFloat(commodityInfoBean2.getCoupon_price(), 0.0f);
        if (couponPrice2 > 0) {
            discountedPriceTextView2.setVisibility(View.VISIBLE);
            String coupon_price2 = commodityInfoBean2.getCoupon_price() + "元";
            discountedPriceTextView2.setText(coupon_price2);
        } else {
            discountedPriceTextView2.setVisibility(View.GONE);
            String coupon_price2 = commodityInfoBean2.getCoupon_price() + "元";
            discountedPriceTextView2.setText(coupon_price2);
        }
        //实际价格
        String final_price2 = StringUtils.safeString(commodityInfoBean2.getFinal_price());
        holder.setText(R.id.tv_commodity_real_price2, final_price2);
        // 带删除线的商品原价
        TextView commodityOriginalPriceTextView2 = holder.getView(R.id.tv_commodity_original_price2);
        String origin_price2 = "￥" + StringUtils.safeString(commodityInfoBean2.getOrigin_price());
        commodityOriginalPriceTextView2.setText(origin_price2);
        commodityOriginalPriceTextView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        CommodityShowUtils.showCommission(holder.getView(R.id.tv_commodity_brokerage2), commodityInfoBean2.getBrokerage_price(), true);

        holder.setOnClickListener(R.id.view_commodity_2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.startCommodityDetail(mContext, commodityInfoBean2);
            }
        });
        // Exactly two items stop here with slot 3 hidden. Three or more show it, and any elements
        // past index 2 are never displayed.
        if (item.size() < 3) {
            holder.setVisibility(R.id.view_commodity_3, View.GONE);
            return;
        } else {
            holder.setVisibility(R.id.view_commodity_3, View.VISIBLE);
        }
        //第三个商品
        CommodityInfoBean commodityInfoBean3 = item.get(2);
        // Slot 3 repeats the same steps on the third element; after its click listener the method
        // ends with no further size check.
        ImageView imageLogoVideo3 = holder.getView(R.id.iv_logo_video3);
        if (commodityInfoBean3.getIs_video() == 0) {
            imageLogoVideo3.setVisibility(View.GONE);
        } else {
            imageLogoVideo3.setVisibility(View.VISIBLE);
        }
        ImageView imageCommodityPhoto3 = holder.getView(R.id.iv_commodity_photo3);
        String image3 = StringUtils.safeString(commodityInfoBean3.getImage());
        String s3 = PicSizeUtils.getResizedUrl(image3);
        ImageLoader.loadImage(mContext, imageCommodityPhoto3, s3, R.drawable.ic_pic_default);
        TextView commodityNameTextView3 = holder.getView(R.id.tv_commodity_name3);
        String title3 = StringUtils.safeString(commodityInfoBean3.getTitle());//商品名
        commodityNameTextView3.setText(String2SpannableStringUtil.buildTitle(mContext, title3, commodityInfoBean3.getType()));

        //券额
        TextView discountedPriceTextView3 = holder.getView(R.id.view_commodity_coupon3);
        //券额
        float couponPrice3 = StringUtils.toFloat(commodityInfoBean3.getCoupon_price(), 0.0f);
        if (couponPrice3 > 0) {
            discountedPriceTextView3.setVisibility(View.VISIBLE);
            String coupon_price3 = commodityInfoBean3.getCoupon_price() + "元";
            discountedPriceTextView3.setText(coupon_price3);
        } else {
            discountedPriceTextView3.setVisibility(View.GONE);
            String coupon_price3 = commodityInfoBean3.getCoupon_price() + "元";
            discountedPriceTextView3.setText(coupon_price3);
        }
        //实际价格
        String final_price3 = StringUtils.safeString(commodityInfoBean3.getFinal_price());
        holder.setText(R.id.tv_commodity_real_price3, final_price3);
        // 带删除线的商品原价
        TextView commodityOriginalPriceTextView3 = holder.getView(R.id.tv_commodity_original_price3);
        String origin_price3 = "￥" + StringUtils.safeString(commodityInfoBean3.getOrigin_price());
        commodityOriginalPriceTextView3.setText(origin_price3);
        commodityOriginalPriceTextView3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        CommodityShowUtils.showCommission(holder.getView(R.id.tv_commodity_brokerage3), commodityInfoBean3.getBrokerage_price(), true);

        holder.setOnClickListener(R.id.view_commodity_3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.startCommodityDetail(mContext, commodityInfoBean3);
            }
        });
    }
}
