package com.velrozo.ui.groupBuy.citySelectView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrovio.widget.RecyclerViewBaseAdapter;
import com.belrovio.widget.ViewHolder;
import com.velrozo.R;

import java.util.List;

/**
 * The city list: the first item is the grid of hot cities, then one row per city. A tap on a city
 * reports it.
 */
public class CityListAdapter extends RecyclerViewBaseAdapter<MtCityBean> {

    private static final int TYPE_HOT = 1;
    private static final int TYPE_CITY = 2;

    private final List<MtCityBean> hotCities;
    /**
     * scrollToSection uses this without a null check, so it must be bound first.
     */
    private LinearLayoutManager layoutManager;
    private OnCityItemListener cityItemListener;

    public interface OnCityItemListener {
        void onCityClick(MtCityBean cityBean);
    }

    public CityListAdapter(Context context, List<MtCityBean> cities, List<MtCityBean> hotCities) {
        super(context, R.layout.groupbuy_item_city, cities);
        // The list is read each time the grid is bound, so changes show on the next bind.
        this.hotCities = hotCities;
    }

    public void bindLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setCityItemListener(OnCityItemListener cityItemListener) {
        this.cityItemListener = cityItemListener;
    }

    /**
     * Brings the first city of the section (a pinyin letter, or "热门") to the top of the list.
     */
    public void scrollToSection(String section) {
        // The first city whose pinyin equals the section wins, and no match leaves the list where
        // it is. section must not be null.
        for (int i = 0; i < list.size(); i++) {
            if (section.equals(list.get(i).getPinyin())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item at position 0 is never drawn as a city row; only its pinyin matters, to
        // scrollToSection.
        return position == 0 ? TYPE_HOT : TYPE_CITY;
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HOT ? R.layout.groupbuy_item_city_hot : layoutId;
        return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void convert(ViewHolder holder, MtCityBean item) {
        if (holder.getItemViewType() == TYPE_CITY) {
            holder.setText(R.id.tv_city_name, item.getName());
            holder.setOnClickListener(v -> onCityClick(item));
            return;
        }
        GridLayout grid = holder.getView(R.id.gl_hot_city);
        // The grid is rebuilt on each bind; without clearing it, a rebound row would stack a
        // second set of cells.
        grid.removeAllViews();
        for (MtCityBean city : hotCities) {
            // A hot city missing from the city list is left out.
            if (city == null) {
                continue;
            }
            TextView cell = (TextView) LayoutInflater.from(mContext).inflate(R.layout.groupbuy_item_city_hot_cell, grid, false);
            cell.setText(city.getName());
            cell.setOnClickListener(v -> onCityClick(city));
            grid.addView(cell);
        }
    }

    private void onCityClick(MtCityBean city) {
        if (cityItemListener != null) {
            cityItemListener.onCityClick(city);
        }
    }
}
