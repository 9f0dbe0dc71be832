/*
 * Binds each commodity bean into an item_list_juhuasuan row: the image with a placeholder, the
 * coupon and commission amounts with a yuan suffix, the final price, the formatted sales count, a
 * struck-through original price and a typed title. convert runs once per bound row and hands all
 * the work to bindJuhuasuanItem, so a subclass can replace the binding alone.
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

public class JuhuasuanListAdapter extends BaseQuickAdapter<CommodityInfoBean, BaseViewHolder> {

    public JuhuasuanListAdapter(@Nullable List<CommodityInfoBean> data) {
        super(R.layout.item_list_juhuasuan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityInfoBean item) {
        bindJuhuasuanItem(helper, item);
    }

    protected void bindJuhuasuanItem(BaseViewHolder helper, CommodityInfoBean entity) {
        ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_logo), entity.getImage(), R.drawable.ic_pic_default);
        String couponPrice = entity.getCoupon_price();
        // Coupon text is always shown; only the commission row below is hidden when its value is
        // empty.
        helper.setText(R.id.tv_coupon, couponPrice + "元");
        String brokeragePrice = entity.getBrokerage_price();
        // An empty commission hides tv_money with GONE so it takes no space. Rows are recycled, so
        // the VISIBLE branch must restore a view that an earlier item hid.
        if (StringUtils.isNotEmpty(brokeragePrice)) {
            helper.getView(R.id.tv_money).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_money, brokeragePrice + "元");
        } else {
            helper.getView(R.id.tv_money).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_real_price, StringUtils.safeString(entity.getFinal_price()));
        helper.setText(R.id.tv_sales, StringUtils.formatNumber(entity.getSales_num()) + "人已买");
        TextView tvOriginPrice = (TextView) helper.getView(R.id.tv_origin_price);
        tvOriginPrice.setText("￥" + entity.getOrigin_price());
        // The strike-through marks the original price against tv_real_price. It stays set on the
        // recycled view's paint.
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The title goes through StringUtils.safeString, then buildTitle combines it with the item
        // type into the styled text for tv_title.
        helper.setText(R.id.tv_title, String2SpannableStringUtil.buildTitle(mContext, StringUtils.safeString(entity.getTitle()), entity.getType()));
    }
}
