/*
 * Shows size options and highlights one of them by adapter position, in the same way as the color
 * options adapter but reading the size text. Calling setSelectedPosition redraws all rows, and
 * passing -1 clears the selection.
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
 * 类描述：尺寸
 */
public class IntegralProSizeAdapter extends BaseQuickAdapter<IntegralCommendityDetailEntity.SizeBean, BaseViewHolder> {

    private int selectedPosition = -1;

    public IntegralProSizeAdapter(@Nullable List<IntegralCommendityDetailEntity.SizeBean> data) {
        super(R.layout.item_flex_integral_pro, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralCommendityDetailEntity.SizeBean item) {
        bindSizeItem(helper, item);
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        // A full refresh is used because both the old and the new selected rows must change state.
        notifyDataSetChanged();
    }

    /**
     * 绑定尺寸item
     *
     * @param holder
     * @param item
     */
    protected void bindSizeItem(BaseViewHolder holder, IntegralCommendityDetailEntity.SizeBean item) {
        TextView textView = holder.getView(R.id.tv_value);
        textView.setText(item.getSize());

        // Setting the flag in both branches matters because a recycled view carries the selected
        // state of its earlier row.
        if(selectedPosition == holder.getAdapterPosition()){
            textView.setSelected(true);
        }else{
            textView.setSelected(false);
        }
    }
}
