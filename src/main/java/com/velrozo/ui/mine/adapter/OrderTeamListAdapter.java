package com.velrozo.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.order.OrderListEntity;

import java.util.List;

/**
 * 团队订单：同我的订单，另显示下单的粉丝
 */
public class OrderTeamListAdapter extends OrderListAdapter {

    public OrderTeamListAdapter(@Nullable List data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListEntity.OrderInfo item) {
        super.convert(helper, item);
        // In this adapter library, setGone(id, true) shows the view. OrderListAdapter itself never
        // touches tv_buyer.
        helper.setGone(R.id.tv_buyer, true);
        helper.setText(R.id.tv_buyer, "下单粉丝：" + StringUtils.safeString(item.getBuyer_nickname()));
    }
}
