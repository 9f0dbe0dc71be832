/*
 * Binds commodity beans into item_list_tao_qiang_gou rows, adding a grab-progress bar whose length
 * comes from the bean's rob rate. convert hands each row to bindTaoQGItem, which sets the image,
 * the percentage label and bar weight, the coupon, commission, prices and sales, and a typed
 * title.
 */
package com.velrozo.ui.activity.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.CommodityShowUtils;
import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.util.StringUtils;
import com.velrozo.R;

import java.util.List;

public class TaoQGListAdapter extends BaseQuickAdapter<CommodityInfoBean, BaseViewHolder> {

    public TaoQGListAdapter(@Nullable List<CommodityInfoBean> data) {
        super(R.layout.item_list_tao_qiang_gou, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityInfoBean item) {
        bindTaoQGItem(helper, item);
    }

    protected void bindTaoQGItem(BaseViewHolder helper, CommodityInfoBean entity) {
        ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_logo), entity.getImage(), R.drawable.ic_pic_default);

        // One float drives both the label and the bar. For example, 35.5 shows "35.5%" and gives
        // rgv_progress a weight of 35.5, so the bar's share depends on its siblings' weights.
        float percent = entity.getRob_rate();
        helper.setText(R.id.tv_progress, percent + "%");

        // The cast requires rgv_progress to sit directly in a LinearLayout; any other parent
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.rgv_progress).getLayoutParams();
        params.weight = percent;
        String couponPrice = entity.getCoupon_price();
        helper.setText(R.id.tv_coupon, couponPrice + "元");
        // Commission display and visibility are handed to CommodityShowUtils.showCommission.
        CommodityShowUtils.showCommission((TextView) helper.getView(R.id.tv_money), entity.getBrokerage_price(), true);
        helper.setText(R.id.tv_real_price, StringUtils.safeString(entity.getFinal_price()));
        // Appending "" turns the sales value into a String before formatNumber.
        helper.setText(R.id.tv_sales, "已抢" + StringUtils.formatNumber(entity.getSales_num() + "") + "件");
        TextView tvOriginPrice = (TextView) helper.getView(R.id.tv_origin_price);
        tvOriginPrice.setText("￥" + entity.getOrigin_price());
        // The strike-through contrasts the original price with the final price.
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_title, String2SpannableStringUtil.buildTitle(mContext, StringUtils.safeString(entity.getTitle()), entity.getType()));
    }
}
