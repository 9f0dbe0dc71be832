package com.velrozo.ui.groupBuy.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belrovio.image.ImageLoader;
import com.belrovio.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrozo.R;
import com.velrozo.entity.meituan.MeituanGoodsListEntity;
import com.velrozo.manager.PageManager;

import java.util.List;

/**
 * Group-buy shops: picture, name, rating, category and area, distance and the best deal. A tap
 * opens the shop.
 */
public class MeituanGoodsListAdapter extends BaseQuickAdapter<MeituanGoodsListEntity.ListBean, BaseViewHolder> {

    public MeituanGoodsListAdapter(Context context, @Nullable List<MeituanGoodsListEntity.ListBean> data) {
        // The context argument is not passed on; the row layout is the same one the Ele.me list
        // uses.
        super(R.layout.groupbuy_item_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeituanGoodsListEntity.ListBean item) {
        ImageLoader.loadRoundImage(mContext, helper.<ImageView>getView(R.id.iv_shop_pic), item.getShop_pic(), 5, R.drawable.ic_pic_default);
        // shop_power is divided by 10 as a float, so 47 shows as "4.7分" and 50 as "5.0分".
        helper.setText(R.id.tv_shop_name, StringUtils.safeString(item.getShop_name()))
                .setText(R.id.tv_shop_info, item.getShop_power() / 10.0f + "分  " + StringUtils.safeString(item.getCate_name())
                        + "  " + StringUtils.safeString(item.getRegion_name()))
                .setText(R.id.tv_shop_distance, StringUtils.safeString(item.getDistance_to_show()))
                .setText(R.id.tv_shop_detail, "¥" + StringUtils.safeString(item.getDeal_price()) + "  " + StringUtils.safeString(item.getDeal_title()));
        // Opens the shop page with its category and picture rather than a web link.
        helper.itemView.setOnClickListener(v -> PageManager.openMeituanShopPage(mContext, item.getShop_id(), item.getCat0_id(), item.getShop_pic()));
    }
}
