package com.velrozo.ui.homePage.adapter;

import androidx.annotation.Nullable;

import com.belrovio.util.ColorUtils;
import com.belrovio.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrozo.R;
import com.velrozo.entity.home.DDQEntity;

import java.util.List;

/**
 * 限时抢购的场次：开抢时间与状态（0 已开抢，1 抢购中，其他即将开始），选中的场次高亮
 */
public class HomeLimitTimeTabListAdapter extends BaseQuickAdapter<DDQEntity.RoundsListBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first round is highlighted until a position is set.
     */
    private int selectedPosition;

    public HomeLimitTimeTabListAdapter(@Nullable List<DDQEntity.RoundsListBean> data) {
        super(R.layout.home_item_limit_time_tab, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is bound again, so the old selection loses its colour.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DDQEntity.RoundsListBean item) {
        // "yyyy-MM-dd HH:mm:ss" shows as "HH:mm"
        String time = StringUtils.safeString(item.getDdqTime());
        // A time shorter than 16 characters is shown unchanged.
        helper.setText(R.id.home_limit_tab_time, time.length() >= 16 ? time.substring(11, 16) : time);
        String status = item.getStatus() == 0 ? "已开抢" : item.getStatus() == 1 ? "抢购中" : "即将开始";
        helper.setText(R.id.home_limit_tab_status, status);
        // The selection is matched by adapter position, not by round.
        int color = ColorUtils.parseColor(helper.getAdapterPosition() == selectedPosition ? "#FF3B30" : "#666666");
        helper.setTextColor(R.id.home_limit_tab_time, color);
        helper.setTextColor(R.id.home_limit_tab_status, color);
    }
}
