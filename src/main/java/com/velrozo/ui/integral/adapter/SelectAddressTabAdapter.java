/*
 * Renders address levels as tabs. The tab whose adapter position matches selectedPosition gets a
 * highlighted label color and a visible underline; the rest get a dark label with no underline.
 * Callers move the highlight only through setSelectedPosition, which rebinds every row.
 */
package com.velrozo.ui.integral.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.util.ColorUtils;
import com.velrozo.R;
import com.velrozo.entity.AddressEntity;

import java.util.List;

public class SelectAddressTabAdapter extends BaseQuickAdapter<AddressEntity.ListBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first tab is highlighted before any selection is made.
     */
    private int selectedPosition = 0;


    public SelectAddressTabAdapter(@Nullable List<AddressEntity.ListBean> data) {
        super(R.layout.item_list_select_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity.ListBean item) {
        bindItem(helper, item);
    }

    /**
     * A full notifyDataSetChanged is used because both the old and the new selected rows must
     * rebind. No range check is made, so a position outside the list leaves no tab highlighted.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    protected void bindItem(BaseViewHolder helper, AddressEntity.ListBean item) {
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getShortname());
        if (selectedPosition == helper.getAdapterPosition()) {
            textView.setTextColor(ColorUtils.parseColor("#FFF15252"));
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(ColorUtils.parseColor("#FF333333"));
            helper.getView(R.id.view_line).setVisibility(View.GONE);
        }
    }

}
