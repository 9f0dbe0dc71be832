/*
 * Binds commodity beans into item_list_99 rows: the image, subtitle, coupon amount, sales count,
 * an optional commission, the final price, a struck-through original price and a typed title.
 * convert hands every row to bindPinkage99Item, which a subclass can override.
 */
package com.velrozo.ui.activity.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.util.StringUtils;
import com.velrozo.R;

import java.util.List;

public class Pinkage99ListAdapter extends BaseQuickAdapter<CommodityInfoBean, BaseViewHolder> {

    public Pinkage99ListAdapter(@Nullable List<CommodityInfoBean> data) {
        super(R.layout.item_list_99, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityInfoBean item) {
        bindPinkage99Item(helper, item);
    }

    protected void bindPinkage99Item(BaseViewHolder helper, CommodityInfoBean entity) {
        ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_logo), entity.getImage(), R.drawable.ic_pic_default);
        // The subtitle is set as given, without the safeString step used for the title.
        helper.setText(R.id.tv_des, entity.getSub_title());
        String couponPrice = entity.getCoupon_price();
        helper.setText(R.id.tv_coupon, couponPrice + "元");
        // formatNumber's result goes between the 已抢购 prefix and the 件 suffix.
        helper.setText(R.id.tv_sales, "已抢购" + StringUtils.formatNumber(entity.getSales_num()) + "件");
        String brokeragePrice = entity.getBrokerage_price();
        // An empty commission hides tv_money entirely. The VISIBLE branch is needed because
        // recycled rows may carry GONE from an earlier item.
        if (StringUtils.isNotEmpty(brokeragePrice)) {
            helper.getView(R.id.tv_money).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_money, brokeragePrice + "元");
        } else {
            helper.getView(R.id.tv_money).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_real_price, StringUtils.safeString(entity.getFinal_price()));

        TextView tvOriginPrice = (TextView) helper.getView(R.id.tv_origin_price);
        tvOriginPrice.setText("￥" + entity.getOrigin_price());
        // The strike-through sets the original price apart from tv_real_price.
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // buildTitle merges the safe title with the item type into the styled tv_title text.
        helper.setText(R.id.tv_title, String2SpannableStringUtil.buildTitle(mContext, StringUtils.safeString(entity.getTitle()), entity.getType()));
    }
}
