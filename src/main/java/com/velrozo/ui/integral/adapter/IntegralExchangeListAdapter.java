/*
 * Binds one exchangeable item per row: its first thumbnail, title, required points and an optional
 * cash price. The price decides the layout. When NumberUtils.isZero accepts it, only the points
 * show, followed by " 积分". Otherwise the money views show, with the points and "积分+" in front only
 * when the required points are not 0. Each branch sets the visibility of the price views because
 * holders are reused.
 */
package com.velrozo.ui.integral.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.NumberUtils;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.IntegralExchangeListEntity;

import java.util.List;

/**
 * 类描述：积分兑换列表适配器
 */
public class IntegralExchangeListAdapter extends BaseQuickAdapter<IntegralExchangeListEntity.ListBean, BaseViewHolder> {
    public IntegralExchangeListAdapter(@Nullable List<IntegralExchangeListEntity.ListBean> data) {
        super(R.layout.item_list_integral_exchange, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralExchangeListEntity.ListBean item) {
        bindExchangeItem(helper, item);
    }

    /**
     * 兑换item
     *
     * @param holder
     * @param item
     */
    protected void bindExchangeItem(BaseViewHolder holder, IntegralExchangeListEntity.ListBean item) {

        List<String> imgUrls = item.getThumb();
        // Only the first thumbnail is used; a null or empty list loads an empty URL with the
        // default picture as placeholder.
        if (imgUrls != null && imgUrls.size() != 0) {
            ImageLoader.loadImage(mContext, holder.getView(R.id.iv_img),
                    imgUrls.get(0));
        } else {
            ImageLoader.loadImage(mContext, holder.getView(R.id.iv_img),
                    "", R.drawable.ic_pic_default);
        }



        holder.setText(R.id.tv_title, StringUtils.safeString(item.getTitle()));
        String price = item.getPrice(); // 价格
        long integral = item.getNeed_score(); // 需要兑换分数

        // Set before the branch, so the points text is current even in the branch that hides it.
        holder.setText(R.id.tv_integral, integral + "");

        if (NumberUtils.isZero(price)) {
            holder.setText(R.id.tv_integral_des, " 积分");
            holder.getView(R.id.tv_integral).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_integral_des).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_integral_money).setVisibility(View.GONE);
            holder.getView(R.id.tv_integral_money_des).setVisibility(View.GONE);
        } else {

            // Example: 100 points with a non-zero price reads "100积分+" followed by the price,
            // while 0 points with the same price shows the price alone.
            if(integral == 0){
                holder.getView(R.id.tv_integral).setVisibility(View.GONE);
                holder.getView(R.id.tv_integral_des).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.tv_integral).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_integral_des).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_integral_des, "积分+");
            }


            holder.setText(R.id.tv_integral_money, price);
            holder.getView(R.id.tv_integral_money).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_integral_money_des).setVisibility(View.VISIBLE);

        }
    }
}
