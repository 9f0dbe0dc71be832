package com.velrozo.ui.groupBuy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.belrovio.util.StringUtils;
import com.belrovio.widget.RecyclerViewBaseAdapter;
import com.belrovio.widget.ViewHolder;
import com.velrozo.R;
import com.velrozo.entity.meituan.MeituanShopInfoEntity;
import com.velrozo.manager.PageManager;

import java.util.List;

/**
 * The coupons of a shop: title, price, original price and sales. A tap opens the page that sells
 * the coupon.
 */
public class MeituanShopQuanAdapter<T extends MeituanShopInfoEntity.CouponInfoBean> extends RecyclerViewBaseAdapter<T> {

    /**
     * T lets the set-meal adapter reuse this binding for its own bean type.
     */
    public MeituanShopQuanAdapter(Context context, List<T> list) {
        super(context, R.layout.groupbuy_item_meituan_deal, list);
    }

    @Override
    public void convert(ViewHolder holder, T item) {
        holder.setText(R.id.tv_deal_title, StringUtils.safeString(item.getTitle()));
        holder.setText(R.id.tv_deal_price, "¥" + StringUtils.safeString(item.getPrice()));
        holder.setText(R.id.tv_deal_original_price, "¥" + StringUtils.safeString(item.getOriginal_price()));
        // Sales of 120 read "已售120".
        holder.setText(R.id.tv_deal_sales, "已售" + StringUtils.safeString(item.getSale_volume()));
        TextView originalPrice = holder.getView(R.id.tv_deal_original_price);
        // setFlags replaces all paint flags, so anti-aliasing is set again with the strike.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The coupon title also serves as the web page's title.
        holder.setOnClickListener(v -> PageManager.openH5Page(mContext, item.getUrl(), item.getTitle()));
    }
}
