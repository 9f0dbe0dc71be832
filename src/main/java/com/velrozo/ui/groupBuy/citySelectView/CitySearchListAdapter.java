package com.velrozo.ui.groupBuy.citySelectView;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.widget.RecyclerViewBaseAdapter;
import com.belrovio.widget.ViewHolder;
import com.velrozo.R;
import com.velrozo.manager.EventBusManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities found by the search box. A tap chooses the city and closes the picker, as a tap in
 * the city list does; the blank item at the end says so when nothing was found.
 */
public class CitySearchListAdapter extends RecyclerViewBaseAdapter<MtCityBean> {

    public CitySearchListAdapter(Context context, List<MtCityBean> cities) {
        // A null list becomes an empty one, so the size check in convert never meets null.
        super(context, R.layout.groupbuy_item_city, cities == null ? new ArrayList<>() : cities);
    }

    @Override
    public void convert(ViewHolder holder, MtCityBean item) {
        if (TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.tv_city_name, list.size() == 1 ? "没有找到该城市" : "");
            holder.setOnClickListener(null);
            return;
        }
        holder.setText(R.id.tv_city_name, item.getName());
        holder.setOnClickListener(v -> {
            // Listeners must match the "event_city_choose" name. The context must be an Activity,
            // since it is cast to close the picker.
            EventBusManager.getInstance().post(new EventBusBean("event_city_choose", item));
            ((Activity) mContext).finish();
        });
    }
}
