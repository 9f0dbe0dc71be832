/*
 * Lists upgrade conditions, each row with an icon, a title, a fixed progress label followed by the
 * item's ratio info, and a go button that opens the upgrade task page through PageManager. The
 * icon is chosen by row position rather than by item data, so the order of the data list decides
 * which icon each condition gets.
 */
package com.velrozo.ui.integral.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrozo.R;
import com.velrozo.entity.IntegralUpgradeEquityEntity;
import com.velrozo.manager.PageManager;

import java.util.List;

public class IntegralUpgradeTaskListAdapter extends BaseQuickAdapter<IntegralUpgradeEquityEntity.UpDataBean, BaseViewHolder> {


    public IntegralUpgradeTaskListAdapter(@Nullable List<IntegralUpgradeEquityEntity.UpDataBean> data) {
        super(R.layout.item_list_integral_upgrade_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralUpgradeEquityEntity.UpDataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, IntegralUpgradeEquityEntity.UpDataBean item) {
        int position = helper.getAdapterPosition();
        // The first two positions get the fans icon and every later position gets the earnings
        // icon; for example, position 2 shows up_earnings.
        if (position == 0 || position == 1){
            helper.setImageResource(R.id.iv_logo, R.drawable.up_fans);//粉丝数
        } else {
            helper.setImageResource(R.id.iv_logo, R.drawable.up_earnings);//累计收益
        }

        helper.setText(R.id.tv_task_title, com.belrovio.util.StringUtils.safeString(item.getTitle() ));
        helper.setText(R.id.tv_task_content_tip, "当前进度  ");
        helper.setText(R.id.tv_task_content, com.belrovio.util.StringUtils.safeString(item.getRatio_info() ));
        item.getIs_finished();//是否已完成
        // A new listener is set on each bind. It ignores the item and always opens the same page
        // with the adapter's context.
        helper.setOnClickListener(R.id.tv_go, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.openUpgradeTaskPage(mContext);
            }
        });
    }

}
