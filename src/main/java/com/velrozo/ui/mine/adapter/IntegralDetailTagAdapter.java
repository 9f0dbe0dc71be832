/*
 * Shows a list of plain strings, one per row, in the single text view of the item_spinner_income
 * layout.
 */
package com.velrozo.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrozo.R;

import java.util.List;

public class IntegralDetailTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public IntegralDetailTagAdapter(@Nullable List data) {
        super(R.layout.item_spinner_income, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        bindTag(helper, item);

    }

    /**
     * The string is set as given, with no null or empty handling here.
     */
    protected void bindTag(BaseViewHolder helper, String item) {

        //标题
        helper.setText(R.id.tv_spinner_income, item);

    }

}
