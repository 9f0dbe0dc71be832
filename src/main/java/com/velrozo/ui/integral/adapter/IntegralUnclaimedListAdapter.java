/*
 * Shows each unclaimed points entry as a row with its score task's title and the score followed by
 * the points unit; convert only forwards to bindItem.
 */
package com.velrozo.ui.integral.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.entity.UnclaimedIntegralEntity;
import com.velrozo.R;

import java.util.List;

public class IntegralUnclaimedListAdapter extends BaseQuickAdapter<UnclaimedIntegralEntity.ListBean, BaseViewHolder> {


    public IntegralUnclaimedListAdapter(@Nullable List<UnclaimedIntegralEntity.ListBean> data) {
        super(R.layout.item_list_integral_unclaimed, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnclaimedIntegralEntity.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, UnclaimedIntegralEntity.ListBean item) {
        helper.setText(R.id.tv_des, item.getScoretask().getTitle());
        // The score is concatenated directly before the unit text, so a score of 20 becomes
        // "20积分".
        helper.setText(R.id.tv_score, item.getScore() + "积分");
    }

}
