/*
 * Lists chart categories one per row, pairing a colored circle with the category label and its
 * value. Each row hands the whole ColorDataEntity to the circle view and prints the value with
 * String.valueOf, so a value of 20 shows as "20".
 */
package com.velrozo.ui.integral.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.widget.colorfulcircularview.ColorDataEntity;
import com.belrovio.widget.colorfulcircularview.ColorfulCircleView;
import com.velrozo.R;

import java.util.List;

/**
 * 类描述：我的积分->明细->数据表->折线内容->adapter
 */
public class IntegralDetailTableLineAdapter extends BaseQuickAdapter<ColorDataEntity, BaseViewHolder> {

    public IntegralDetailTableLineAdapter(@Nullable List<ColorDataEntity> data) {
        super(R.layout.item_integral_detail_this_month_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorDataEntity item) {

        bindTag(helper, item);
    }

    /**
     * 绑定折线数据
     *
     * @param holder
     * @param item
     */
    protected void bindTag(BaseViewHolder holder, ColorDataEntity item) {
        ColorfulCircleView circleView = holder.getView(R.id.ccv_circle);
        circleView.showData(item);
        holder.setText(R.id.tv_tag_name, item.getLabel());
        holder.setText(R.id.tv_tag_count, String.valueOf(item.getValue()));
    }
}
