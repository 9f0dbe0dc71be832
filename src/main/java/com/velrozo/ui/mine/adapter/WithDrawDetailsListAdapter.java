package com.velrozo.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.util.ColorUtils;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.WithDrawListEntity;

import java.util.List;

/**
 * 提现记录：金额、时间和审核状态
 */
public class WithDrawDetailsListAdapter extends BaseQuickAdapter<WithDrawListEntity.WithDrawEntity, BaseViewHolder> {

    public WithDrawDetailsListAdapter(@Nullable List data) {
        super(R.layout.mine_item_withdraw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawListEntity.WithDrawEntity item) {
        // The label is always balance withdrawal, whatever the record is.
        helper.setText(R.id.tv_title, "余额提现 ￥" + StringUtils.safeString(item.getMoney()));
        helper.setText(R.id.tv_time, StringUtils.safeString(item.getCreatetime_text()));
        // The text and the color both come from CommonUtils and are keyed by the same status, so
        // they stay in step.
        helper.setText(R.id.tv_status, CommonUtils.getWithdrawStatusText(item.getStatus()));
        helper.setTextColor(R.id.tv_status, ColorUtils.parseColor(CommonUtils.getWithdrawStatusColor(item.getStatus())));
    }
}
