package com.velrozo.ui.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.order.OrderListEntity;

import java.util.List;

/**
 * 我的订单：商品（带平台标签）、订单号、下单时间、付款金额、预估收益和状态
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListEntity.OrderInfo, BaseViewHolder> {

    /**
     * The list is raw, so its items must be OrderListEntity.OrderInfo, or convert fails with a
     * cast error.
     */
    public OrderListAdapter(@Nullable List data) {
        super(R.layout.mine_item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListEntity.OrderInfo item) {
        ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_goods), item.getImage(), R.drawable.ic_pic_default);
        // The title carries the platform tag built from platform_detail.
        helper.setText(R.id.tv_title, String2SpannableStringUtil.buildTitle(mContext, item.getTitle(), item.getPlatform_detail()));
        // Each server field goes through safeString before it is joined to its label.
        helper.setText(R.id.tv_order_sn, "订单号：" + StringUtils.safeString(item.getOrder_sn()));
        helper.setText(R.id.tv_time, StringUtils.safeString(item.getCreate_time()));
        helper.setText(R.id.tv_pay_price, "付款金额 ￥" + StringUtils.safeString(item.getPay_price()));
        helper.setText(R.id.tv_rebate, "预估收益 ￥" + StringUtils.safeString(item.getRebate()));
        helper.setText(R.id.tv_status, StringUtils.safeString(item.getStatus_text()));
    }
}
