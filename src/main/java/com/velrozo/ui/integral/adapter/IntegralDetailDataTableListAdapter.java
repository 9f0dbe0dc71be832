/*
 * Draws a data-table card for each entry: a ring chart of four fixed categories, a nested list of
 * the same categories and a total line. The entries themselves are never read. Only the row's
 * adapter position matters: position 0 is styled as "已获取" and every other position as "已使用". The
 * chart values, labels and total are constants written in convert, so every card shows the same
 * numbers.
 */
package com.velrozo.ui.integral.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.widget.colorfulcircularview.ColorDataEntity;
import com.belrovio.widget.colorfulcircularview.ColorfulCircularView;
import com.velrozo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：数据表简介适配器
 */
public class IntegralDetailDataTableListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * ARGB colors, one per chart segment, used by index in the order the segments are added below.
     */
    private int[] colors = new int[]{0xffEB5F47, 0xffF29F01, 0xff05A4E3, 0xff1BAC90};
    public IntegralDetailDataTableListAdapter(@Nullable List<Object> data) {
        super(R.layout.item_list_integral_detail_data_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // The two dots swap their filled and outlined drawables, so the filled dot shows which
        // kind of card this is.
        if (helper.getAdapterPosition() == 0) { // 已获取
            helper.setText(R.id.tv_month_title, "已获取");
            helper.setBackgroundRes(R.id.view_point1, R.drawable.shape_circle_yellow);
            helper.setBackgroundRes(R.id.view_point2, R.drawable.shape_circle_yellow_stoke);
        } else { // 已使用
            helper.setText(R.id.tv_month_title, "已使用");
            helper.setBackgroundRes(R.id.view_point1, R.drawable.shape_circle_yellow_stoke);
            helper.setBackgroundRes(R.id.view_point2, R.drawable.shape_circle_yellow);
        }

        ColorfulCircularView circularView = helper.getView(R.id.colorful_view);
        // The four values add up to 80. The same list feeds both the ring chart and the line list,
        // so their colors and labels match.
        List<ColorDataEntity> datas = new ArrayList<>();
        datas.add(new ColorDataEntity(colors[0], 20, "活跃度"));
        datas.add(new ColorDataEntity(colors[1], 20, "消费购物"));
        datas.add(new ColorDataEntity(colors[2], 10, "邀请粉丝"));
        datas.add(new ColorDataEntity(colors[3], 30, "其他"));
        circularView.showData(datas);

        RecyclerView recyclerView = helper.getView(R.id.recycler_view_line);
        // A new layout manager and a new adapter are set on each bind, replacing whatever the
        // recycled holder carried.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        IntegralDetailTableLineAdapter lineAdapter = new IntegralDetailTableLineAdapter(datas);
        recyclerView.setAdapter(lineAdapter);

        helper.setText(R.id.tv_tag_name, "总计");
        helper.setText(R.id.tv_tag_count, "0");
        helper.setTextColor(R.id.tv_tag_name, mContext.getResources().getColor(R.color.font_gray333));
    }
}
