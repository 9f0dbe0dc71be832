/*
 * Binds a shopping item into one row of the featured commodity lists: image, title, prices, sales
 * count, and the coupon and rebate labels. convert forwards to fillItem, so subclasses keep one
 * binding path and only supply their own layout resource through the constructor. Every layout
 * passed in must contain each view id used here.
 */
package com.velrozo.ui.integral.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.util.StringUtils;
import com.velrozo.R;

import java.util.List;

public class BaseIntegralFeaturedListAdapter extends BaseQuickAdapter<CommodityInfoBean, BaseViewHolder> {

    public BaseIntegralFeaturedListAdapter(@LayoutRes int layoutResId, @Nullable List<CommodityInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityInfoBean item) {
        fillItem(helper, item);
    }

    protected void fillItem(BaseViewHolder holder, CommodityInfoBean item) {
        ImageLoader.loadImage(mContext, holder.getView(R.id.iv_logo), item.getImage(), R.drawable.ic_pic_default);
        TextView mTvTitle = holder.getView(R.id.tv_title);
        // The title text is built from both the title and the item type; a null title is first
        // turned into a safe string.
        mTvTitle.setText(String2SpannableStringUtil.buildTitle(mContext, StringUtils.safeString(item.getTitle()), item.getType()));
        holder.setText(R.id.tv_real_price, "￥" + item.getFinal_price());
        TextView mTvOriginPrice = holder.getView(R.id.tv_origin_price);
        // The original price is drawn struck through to set it apart from the final price.
        mTvOriginPrice.setText("￥" + item.getOrigin_price());
        mTvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The sales count is formatted by StringUtils.formatNumber before the fixed prefix and
        // suffix are added.
        holder.setText(R.id.tv_sales, "已抢购" + StringUtils.formatNumber(item.getSales_num()) + "件");
        String couponMoney = item.getCoupon_price();
        TextView mTvCoupon = holder.getView(R.id.tv_coupon);
        // TextUtils.isEmpty is true for both null and "", so either value hides the coupon label.
        if (TextUtils.isEmpty(couponMoney)) {
            mTvCoupon.setVisibility(View.GONE);
        } else {
            mTvCoupon.setVisibility(View.VISIBLE);
            mTvCoupon.setText("券￥" + item.getCoupon_price());
        }
        String fanMoney = item.getBrokerage_price();
        // The rebate label shows only when isValidPrice accepts the value; both branches set
        // visibility because holders are reused.
        if (StringUtils.isValidPrice(fanMoney)) {
            holder.getView(R.id.tv_brokerage).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_brokerage, "返￥" + fanMoney);
        } else {
            holder.getView(R.id.tv_brokerage).setVisibility(View.GONE);
        }
    }
}
