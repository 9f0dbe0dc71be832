/*
 * Binds the commodity list of one flash-buy round through the raw BaseQuickAdapter, casting each
 * element to CommodityInfoBean. The round passed in at construction is shared by all rows and
 * decides the buy button first. Only when its status is not 2 do the coupon counts choose between
 * the sold-out and buy-now states. Rows also show a rounded photo, prices, coupon saving, a
 * discount badge and a colored monthly-sales line from buildSalesText.
 */
package com.velrozo.ui.brandChoice.adapter;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.ColorUtils;
import com.belrovio.util.CommodityShowUtils;
import com.belrovio.util.DateUtils;
import com.belrovio.util.PicSizeUtils;
import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.home.DDQEntity;

import java.util.List;

public class TimeLimitBuyListAdapter extends BaseQuickAdapter {
    /**
     * Assigned only in the constructor and read on every bind for its status and hour.
     */
    private DDQEntity.RoundsListBean round;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object o) {
        CommodityInfoBean bean = (CommodityInfoBean) o;
        bindCommodity( holder, bean);
    }

    public TimeLimitBuyListAdapter(@Nullable List<CommodityInfoBean> datas, DDQEntity.RoundsListBean round) {
        super(R.layout.item_list_limit_time, datas);
        this.round = round;
    }

    protected void bindCommodity(@NonNull BaseViewHolder holder, CommodityInfoBean _bean) {
        View flLimitContent = holder.getView(R.id.fl_limit_content);
        // The adapter position here includes any header views. The first item gets a rounded-top
        // background only when getHeaderLayoutCount() is 0.
        int layoutPosition = holder.getAdapterPosition();
        if (getHeaderLayoutCount() == 0) {
            if (layoutPosition == 0) {
                // For example, with no headers position 0 gets the rounded-top drawable and
                // positions 1, 2 and onward get background_gray. With any header, every row gets
                // the color.
                flLimitContent.setBackgroundResource(R.drawable.shape_round_grey_top_5);

            } else {
                flLimitContent.setBackgroundColor(mContext.getResources().getColor(R.color.background_gray));
            }
        } else {
            flLimitContent.setBackgroundColor(mContext.getResources().getColor(R.color.background_gray));
        }
        //图片封面
        ImageView ivGoodsImg = holder.getView(R.id.iv_goods_img);
        String s = PicSizeUtils.getResizedUrl(_bean.getImage());
        ImageLoader.loadRoundImage(mContext, ivGoodsImg, s, 4, R.drawable.ic_pic_default);

        ImageView ivLogoVideo = holder.getView(R.id.iv_logo_video);
        // The video badge is hidden on every row, whatever is_video holds.
        ivLogoVideo.setVisibility(View.GONE);

        holder.setText(R.id.tv_title, String2SpannableStringUtil.buildTitle(mContext, StringUtils.safeString(_bean.getTitle()), _bean.getType()));

        holder.setText(R.id.tv_real_price, StringUtils.safeString(_bean.getFinal_price()));
        TextView tvOriginPrice = holder.getView(R.id.tv_origin_price);
        tvOriginPrice.setText("￥" + StringUtils.safeString(_bean.getOrigin_price()));
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The saving text is always shown, framed by 购买立省 and 元, with no check on the amount.
        holder.setText(R.id.tv_coupon, "购买立省"+StringUtils.safeString(_bean.getCoupon_price()) + "元");
        holder.setText(R.id.tv_month_sale, buildSalesText(StringUtils.formatNumber(_bean.getSales_num())));
        CommodityShowUtils.showCommission(holder.getView(R.id.tv_commodity_brokerage), _bean.getBrokerage_price(), true);

        View flDiscount = holder.getView(R.id.fl_discount);
        TextView tvDiscount = holder.getView(R.id.tv_discount);
        String discount = _bean.getDiscount();
        // An empty or null discount hides the badge; otherwise the value is shown with the 折
        // suffix.
        if (TextUtils.isEmpty(discount)) {
            flDiscount.setVisibility(View.GONE);
        } else {
            flDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(discount + "折");
        }

        int couponTotal = _bean.getCoupon_total();
        int couponReceive = _bean.getCoupon_receive();
        TextView buyGo = holder.getView(R.id.tv_buy_go);
        // Round status 2 takes priority over the coupon counts: the button shows the round's hour
        // from DateUtils.formatHour followed by 点开抢.
        if (round.getStatus() == 2) {
            buyGo.setBackgroundResource(R.drawable.seckill_button_green);
            buyGo.setTextColor(ColorUtils.parseColor("#ffffff"));
            buyGo.setText(DateUtils.formatHour(round.getDdqTime()) + "点开抢");
        } else if (couponReceive == couponTotal) {
            buyGo.setBackgroundResource(R.drawable.seckill_button_gary);
            buyGo.setTextColor(ColorUtils.parseColor("#ffffff"));
            buyGo.setText("已抢完");
        } else {
            buyGo.setBackgroundResource(R.drawable.seckill_button_bg);
            buyGo.setTextColor(ColorUtils.parseColor("#FF6E4C0E"));
            buyGo.setText("立即抢购");
        }
    }

    /**
     * Builds 本月, then the count, then 人已抢, with the fixed parts in one color and the count in
     * another. For sales "35", 本月 spans 0–2 and the count spans 2–4; after the suffix is added,
     * the last span covers 4–7.
     */
    private SpannableStringBuilder buildSalesText(String sales) {
        SpannableStringBuilder salesText = new SpannableStringBuilder("本月");
        salesText.setSpan(new ForegroundColorSpan(ColorUtils.parseColor("#666666")), 0, salesText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        salesText.append(sales);
        salesText.setSpan(new ForegroundColorSpan(ColorUtils.parseColor("#fa2156")), salesText.length() - sales.length(), salesText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        salesText.append("人已抢");
        // The 3 is the length of 人已抢, so changing that suffix requires changing this offset too.
        salesText.setSpan(new ForegroundColorSpan(ColorUtils.parseColor("#666666")), salesText.length() - 3, salesText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return salesText;
    }
}
