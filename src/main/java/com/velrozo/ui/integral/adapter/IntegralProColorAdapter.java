/*
 * Shows color options and marks at most one of them as selected, by adapter position.
 * setSelectedPosition stores the position and redraws every row. Each bind sets the selected flag
 * to true or false explicitly, so a recycled view never keeps an old selection.
 */
package com.velrozo.ui.integral.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrozo.R;
import com.velrozo.entity.IntegralCommendityDetailEntity;

import java.util.List;

/**
 * 类描述：颜色
 */
public class IntegralProColorAdapter extends BaseQuickAdapter<IntegralCommendityDetailEntity.ClassColorBean, BaseViewHolder> {

    /**
     * -1 matches no position, so nothing is selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public IntegralProColorAdapter(@Nullable List<IntegralCommendityDetailEntity.ClassColorBean> data) {
        super(R.layout.item_flex_integral_pro, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralCommendityDetailEntity.ClassColorBean item) {
        bindColorItem(helper, item);
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
    /**
     * 绑定颜色item
     *
     * @param holder
     * @param item
     */
    protected void bindColorItem(BaseViewHolder holder, IntegralCommendityDetailEntity.ClassColorBean item) {
        TextView textView = holder.getView(R.id.tv_value);
        textView.setText(item.getColor());


        // The comparison uses the adapter position, which also counts any rows placed ahead of the
        // data.
        if(selectedPosition == holder.getAdapterPosition()){
            textView.setSelected(true);
        }else{
            textView.setSelected(false);
        }
    }
}
