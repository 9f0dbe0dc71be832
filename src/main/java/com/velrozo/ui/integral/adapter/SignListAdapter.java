/*
 * Builds the sign-in grid from SignItemEntity items, labeling each cell by its day number and
 * styling it by whether it is a gift and whether it is already signed. Gift items get view type 1,
 * which createHolder inflates from a larger layout and applySpanSizeLookup stretches over two grid
 * spans. The caller must pass its GridLayoutManager to applySpanSizeLookup for that width to take
 * effect.
 */
package com.velrozo.ui.integral.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belrovio.widget.RecyclerViewBaseAdapter;
import com.belrovio.widget.ViewHolder;
import com.velrozo.R;
import com.velrozo.entity.SignItemEntity;

import java.util.List;

public class SignListAdapter extends RecyclerViewBaseAdapter<SignItemEntity> {

    public SignListAdapter(Context context, List<SignItemEntity> list) {
        super(context, R.layout.item_list_sign, list);
    }

    @Override
    public void convert(ViewHolder helper, SignItemEntity item) {
        View rootView = helper.getView(R.id.ll_root);
        ImageView imageView = (ImageView) helper.getView(R.id.iv_logo);
        // The day label is the position plus one, so position 0 reads day 1.
        helper.setText(R.id.tv_time, "第" + (helper.getAdapterPosition() + 1) + "天");
        // Gift cells only switch their background between the signed grey and the unsigned gold
        // shape; their icon and text are left as the big layout defines them.
        if (item.isGift()) {
            if (item.isSign()) {
                rootView.setBackgroundResource(R.drawable.shape_integral_sign_bg_grey);
            } else {
                rootView.setBackgroundResource(R.drawable.shape_integral_sign_bg_gold);
            }
        } else {
            View tvHasGet = helper.getView(R.id.tv_has_get);
            // Normal cells switch the background, icon, description color and the already-claimed
            // marker together, so a reused normal cell never keeps another day's state.
            if (item.isSign()) {
                rootView.setBackgroundResource(R.drawable.shape_integral_sign_bg_grey);
                imageView.setImageResource(R.drawable.integral_ic_gray);
                helper.setTextColor(R.id.tv_des, Color.parseColor("#999999"));
                tvHasGet.setVisibility(View.VISIBLE);
            } else {
                rootView.setBackgroundResource(R.drawable.shape_integral_sign_bg_gold);
                imageView.setImageResource(R.drawable.integral_ic_integral_gold);
                helper.setTextColor(R.id.tv_des, Color.parseColor("#FD6015"));
                tvHasGet.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_des, "+" + item.getIntegral() + "积分");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the base class's list directly. Each gift item maps to type 1 and every other item
        // to the base type.
        if (list.get(position).isGift()) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Only type 1 inflates item_list_sign_big; other types fall through to the base holder
        // built from item_list_sign.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_sign_big, parent, false);
            return new ViewHolder(mContext, view);
        }
        return super.createHolder(parent, viewType);
    }

    public void applySpanSizeLookup(GridLayoutManager gridLayoutManager) {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A gift cell spans two grid spans and every other cell spans one.
                int type = getItemViewType(position);
                if (type == 1) {//如果是礼包
                    return 2;
                }
                return 1;
            }
        });
    }
}
