/*
 * Binds points history rows of two kinds. Type 0 uses the detail layout with a memo and a time,
 * and type 1 uses the month layout with a month label and a filter label. Both kinds then show the
 * signed score and get a background chosen from their position, so both layouts must contain
 * tv_detail_integral and view_line. filterType is set from outside and only changes the label text
 * of month rows; setting it does not redraw any rows by itself.
 */
package com.velrozo.ui.integral.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.util.DateUtils;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.IntegralDetailEntity;

import java.util.List;

/**
 * 类描述：积分明细适配器
 */
public class IntegralDetailListAdapter extends BaseMultiItemQuickAdapter<IntegralDetailEntity.ListBean, BaseViewHolder> {


    private int filterType; // 积分筛选类型，0:全部；1:获得；其他:使用
    public IntegralDetailListAdapter( List data) {
        super(data);
        addItemType(0, R.layout.item_integral_detail_list);
        addItemType(1, R.layout.item_integral_detail_month);
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailEntity.ListBean item) {
        bindItem(helper, item);
    }

    /**
     * 绑定item
     *
     * @param holder
     * @param item
     */
    protected void bindItem(BaseViewHolder holder, IntegralDetailEntity.ListBean item) {

        if (item.getItemType() == 1) {
            // 判断是否本月的日期
            String today = DateUtils.getCurrentMonth();
            String createTime = DateUtils.getMonth(item.getCreatetime());
            // When the month strings are equal the label reads "本月"; otherwise the string from
            // DateUtils.getMonth is shown with "月" appended.
            if (TextUtils.equals(today, createTime)) {
                holder.setText(R.id.tv_integral_detail_month, "本月");
            } else {
                holder.setText(R.id.tv_integral_detail_month, createTime + "月");
            }
            if (filterType == 0) {
                holder.setText(R.id.tv_tag, "全部：");
            } else if (filterType == 1) {
                holder.setText(R.id.tv_tag, "获取：");
            } else {
                holder.setText(R.id.tv_tag, "使用：");
            }

        } else {
            holder.setText(R.id.tv_detail_des, item.getMemo());
            holder.setText(R.id.tv_detail_time, DateUtils.formatDateTime(item.getCreatetime()));
        }
        // The score is turned into text and its sign is judged by a minus character: -50 stays
        // "-50" in gray, while 30 shows "+30" and 0 shows "+0", both in red.
        String integral = StringUtils.safeString(item.getScore() + "");
        if (integral.contains("-")) {
            holder.setText(R.id.tv_detail_integral, integral);
            holder.setTextColor(R.id.tv_detail_integral, Color.parseColor("#bbbbbb"));
        } else {
            holder.setText(R.id.tv_detail_integral, "+" + integral);
            holder.setTextColor(R.id.tv_detail_integral, Color.parseColor("#f15252"));
        }

        updateItemBackground(holder);
    }



    /**
     * 决定隐藏还是显示 下拉线
     *
     * @param holder
     */
    private void updateItemBackground(BaseViewHolder holder) {

        // Positions are treated as one-based: position 1 is the first data row, and a position
        // equal to the data size is the last, which fits an adapter with one row ahead of the
        // data. Example with three entries: position 1 gets the no-bottom background, 2 gets the
        // no-top-bottom one, and 3 gets the no-top one with its line hidden.
        if(holder.getAdapterPosition() == 1){

            // A single entry is both first and last, so it gets the full background and no divider
            // line.
            if (holder.getAdapterPosition() == getData().size()) {
                holder.itemView.setBackground(mContext.getResources().getDrawable
                        (R.drawable.layer_white_bg));
                holder.getView(R.id.view_line).setVisibility(View.GONE);
            } else {
                holder.itemView.setBackground(mContext.getResources().getDrawable
                        (R.drawable.layer_white_bg_no_bottom));
                holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            }

        } else {

            if (holder.getAdapterPosition() == getData().size()) {
                holder.itemView.setBackground(mContext.getResources().getDrawable
                        (R.drawable.layer_white_bg_no_top));
                holder.getView(R.id.view_line).setVisibility(View.GONE);
            } else {
                holder.itemView.setBackground(mContext.getResources().getDrawable
                        (R.drawable.layer_white_bg_no_top_bottom));
                holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            }
        }
    }
}
