package com.velrozo.ui.groupBuy.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.widget.RecyclerViewBaseAdapter;
import com.belrovio.widget.ViewHolder;
import com.velrozo.R;
import com.velrozo.entity.meituan.PoiAddressInfoBean;

import java.util.List;

/**
 * The places found by the address search, the keyword marked in each name. A tap picks the place;
 * the blank item at the end says so when nothing was found.
 */
public class PoiAddressListAdapter extends RecyclerViewBaseAdapter<PoiAddressInfoBean> {

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(PoiAddressInfoBean poiAddressInfoBean);
    }

    public PoiAddressListAdapter(Context context, List<PoiAddressInfoBean> list) {
        super(context, R.layout.groupbuy_item_poi_address, list);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(ViewHolder holder, PoiAddressInfoBean item) {
        String name = item.getName();
        // An item without a name is the placeholder; its text appears only when it is the sole
        // item. Its tap is cleared so a reused row keeps no old listener.
        if (TextUtils.isEmpty(name)) {
            holder.setText(R.id.tv_poi_name, list.size() == 1 ? "没有找到相关地址" : "");
            holder.setText(R.id.tv_poi_address, "");
            holder.setOnClickListener(null);
            return;
        }
        String keyword = item.getKeyword();
        // Only the first match is marked, and the match is case-sensitive.
        int start = TextUtils.isEmpty(keyword) ? -1 : name.indexOf(keyword);
        if (start < 0) {
            holder.setText(R.id.tv_poi_name, name);
        } else {
            // For "人民广场站" with the keyword "广场", start is 2 and end is 4, which gives "人民", "广场"
            // and "站".
            int end = start + keyword.length();
            holder.setText(R.id.tv_poi_name, String2SpannableStringUtil.build(
                    new String[]{name.substring(0, start), keyword, name.substring(end)}, new String[]{"#333333", "#FF8000", "#333333"}));
        }
        holder.setText(R.id.tv_poi_address, item.getAddress());
        holder.setOnClickListener(v -> {
            // Taps are ignored until a listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
    }
}
