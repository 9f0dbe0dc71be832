/*
 * Fills one income row per IncomeBean from the item_earnings_type_details layout, showing a styled
 * type label, the rebate total and the order count; convert only forwards each row to bindIncome.
 */
package com.velrozo.ui.mine.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.util.String2SpannableStringUtil;
import com.velrozo.R;
import com.velrozo.entity.mine.income.IncomeDetailEntity;

import java.util.List;

public class EarningsGoodsDetailsAdapter extends BaseQuickAdapter<IncomeDetailEntity.IncomeBean, BaseViewHolder> {

    public EarningsGoodsDetailsAdapter(@Nullable List data) {
        super(R.layout.item_earnings_type_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDetailEntity.IncomeBean item) {

        bindIncome(helper, item);

    }


    /**
     * The money and count are string-concatenated as returned, so a rebate of 12.5 with 3 orders
     * shows "￥12.5" and "3笔". The type label goes through buildTitle, so it can carry spans.
     */
    protected void bindIncome(BaseViewHolder helper, IncomeDetailEntity.IncomeBean item) {

        TextView mGoodsType = helper.getView(R.id.tv_goodsType);
        mGoodsType.setText(String2SpannableStringUtil.buildTitle(mContext, "", item.getType_big()));

        //收益
        helper.setText(R.id.tv_money, "￥" + item.getRebate_pay_total());
        //订单
        helper.setText(R.id.tv_order_num, item.getNum_total() + "笔");

    }

}
