package com.velrozo.ui.groupBuy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belrovio.image.ImageLoader;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.RecyclerViewBaseAdapter;
import com.belrovio.widget.ViewHolder;
import com.velrozo.R;
import com.velrozo.entity.meituan.ElemaShopEntity;
import com.velrozo.manager.PageManager;

import java.util.List;

/**
 * Ele.me shops: picture, name, rating, monthly sales, delivery terms, distance and the tags; the
 * home preview leaves the tags out. A tap opens the shop's page.
 */
public class ElemaListAdapter extends RecyclerViewBaseAdapter<ElemaShopEntity.ListBean> {

    /**
     * When true, the tags row stays hidden even if the shop has tags.
     */
    private final boolean isHome;

    public ElemaListAdapter(Context context, List<ElemaShopEntity.ListBean> list) {
        this(context, list, false);
    }

    public ElemaListAdapter(Context context, List<ElemaShopEntity.ListBean> list, boolean isHome) {
        super(context, R.layout.groupbuy_item_shop, list);
        this.isHome = isHome;
    }

    @Override
    public void convert(ViewHolder holder, ElemaShopEntity.ListBean item) {
        ImageLoader.loadRoundImage(mContext, holder.<ImageView>getView(R.id.iv_shop_pic), item.getPict_url(), 5, R.drawable.ic_pic_default);
        holder.setText(R.id.tv_shop_name, StringUtils.safeString(item.getUsable_shop_name()));
        holder.setText(R.id.tv_shop_distance, StringUtils.safeString(item.getDistance()));
        // Without localization data the rating, delivery and tags stay empty strings, so the info
        // row shows only "月售" and the volume.
        ElemaShopEntity.ListBean.localizationBean extend = item.getLocalization_extend();
        String rating = "";
        String delivery = "";
        String tags = "";
        if (extend != null) {
            rating = StringUtils.safeString(extend.getUser_rating()) + "分  ";
            // For a minimum of 20, a fee of 3 and a lead time of 30 this reads "起送¥20  配送¥3
            // 30分钟".
            delivery = "起送¥" + StringUtils.safeString(extend.getDelivery_min_price()) + "  配送¥" + StringUtils.safeString(extend.getDelivery_fee())
                    + "  " + StringUtils.safeString(extend.getOrder_lead_time()) + "分钟";
            if (extend.getSale_tags() != null && extend.getSale_tags().getStrings() != null) {
                tags = TextUtils.join("  ", extend.getSale_tags().getStrings());
            }
        }
        holder.setText(R.id.tv_shop_info, rating + "月售" + StringUtils.safeString(item.getVolume()));
        holder.setText(R.id.tv_shop_detail, delivery);
        holder.setText(R.id.tv_shop_tags, tags);
        // Set on every bind, since a reused row may still carry the previous shop's visibility.
        holder.setVisibility(R.id.tv_shop_tags, isHome || tags.isEmpty() ? View.GONE : View.VISIBLE);
        holder.setOnClickListener(v -> PageManager.openH5Page(mContext, item.getUrl(), item.getUsable_shop_name()));
    }
}
