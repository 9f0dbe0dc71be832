/*
 * Binds flash-sale commodities on top of BaseCommodityAdapter. Each row gets the usual photo,
 * title, coupon, prices and commission, plus a sale progress bar and a sale-state area driven by
 * the commodity's grab type. The state views are first reset to one default layout, and the grab
 * type then switches only what differs. This keeps a recycled row from carrying the previous row's
 * state.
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
import com.velrozo.widget.SaleProgressView;

import java.util.List;

public class FlashSaleTypeCommodityAdapter extends BaseCommodityAdapter {
    public FlashSaleTypeCommodityAdapter(Context context, List<CommodityInfoBean> list) {
        super(context, R.layout.item_flash_sale_type_commodity, list);
    }

    @Override
    public void convert(ViewHolder holder, CommodityInfoBean bean) {
        ImageView imageLogoVideo = holder.getView(R.id.iv_logo_video);
        if (bean.getIs_video() == 0) {
            imageLogoVideo.setVisibility(View.GONE);
        } else {
            imageLogoVideo.setVisibility(View.VISIBLE);
        }
        ImageView imageCommodityPhoto = holder.getView(R.id.iv_commodity_photo);
        String image = StringUtils.safeString(bean.getImage());
        String s = PicSizeUtils.getResizedUrl(image);
        // Unlike the brand division list, the photo here is loaded without rounded corners.
        ImageLoader.loadImage(mContext, imageCommodityPhoto, s, R.drawable.ic_pic_default);
        TextView commodityNameTextView = holder.getView(R.id.tv_commodity_name);
        String title = StringUtils.safeString(bean.getTitle());//商品名
        commodityNameTextView.setText(String2SpannableStringUtil.buildTitle(mContext, title, bean.getType()));

        //券额
        float aFloat = StringUtils.toFloat(bean.getCoupon_price(), 0.0f);
        // Coupon text is written only when the amount parses above 0; a hidden coupon view keeps
        // whatever text it held before.
        if (aFloat > 0) {
            holder.setVisibility(R.id.view_commodity_coupon, View.VISIBLE);
            String coupon_price = StringUtils.safeString(bean.getCoupon_price()) + "元";
            holder.setText(R.id.view_commodity_coupon, coupon_price);
        } else {
            holder.setVisibility(R.id.view_commodity_coupon, View.GONE);
        }
        //实际价格
        String final_price2 = StringUtils.safeString(bean.getFinal_price());
        TextView tv_commodity_real_price = holder.getView(R.id.tv_commodity_real_price);
        tv_commodity_real_price.setText(final_price2);
        // 带删除线的商品原价
        TextView commodityOriginalPriceTextView = holder.getView(R.id.tv_commodity_original_price);
        String origin_price = "￥" + StringUtils.safeString(bean.getOrigin_price());
        commodityOriginalPriceTextView.setText(origin_price);
        commodityOriginalPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        SaleProgressView progressLayout = holder.getView(R.id.progress_layout);
        // Progress takes the rob count and the rob rate narrowed to int, before the grab type
        // decides whether the bar is shown.
        progressLayout.setTotalAndCurrentCount(bean.getRob_num(), (int) bean.getRob_rate());

        View iv_commodity_state_picked_up = holder.getView(R.id.iv_commodity_state_picked_up);
        TextView tv_commodity_sale_state = holder.getView(R.id.tv_commodity_sale_state);
        TextView tv_commodity_sale_state_remind = holder.getView(R.id.tv_commodity_sale_state_remind);
        // Defaults for every bind: picked-up mark hidden, state text shown, reminder hidden.
        iv_commodity_state_picked_up.setVisibility(View.GONE);
        tv_commodity_sale_state.setVisibility(View.VISIBLE);
        tv_commodity_sale_state_remind.setVisibility(View.GONE);

        // Grab type 1 swaps the state text for the reminder and hides progress. Type 2 shows the
        // picked-up mark with progress, and type 3 shows progress with the ongoing label. Any
        // other value leaves the three defaults above untouched.
        switch (bean.getGrab_type()) {
            case 1:
                tv_commodity_sale_state.setVisibility(View.GONE);
                tv_commodity_sale_state_remind.setVisibility(View.VISIBLE);
                // The label is still set even though this branch hides the state text.
                tv_commodity_sale_state.setText("即将开始");
                progressLayout.setVisibility(View.GONE);
                break;
            case 2:
                tv_commodity_sale_state.setText("已抢光");
                iv_commodity_state_picked_up.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_commodity_sale_state.setText("抢购中 >");
                progressLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        TextView commodity_brokerage = holder.getView(R.id.tv_commodity_brokerage);
        CommodityShowUtils.showCommission(commodity_brokerage, bean.getBrokerage_price(), true);

        // Captures this bind's bean, so a tap opens the commodity currently shown in the row.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.startCommodityDetail(mContext, bean);
            }
        });
    }
}
