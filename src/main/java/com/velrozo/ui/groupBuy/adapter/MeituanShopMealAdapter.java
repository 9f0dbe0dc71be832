package com.velrozo.ui.groupBuy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrovio.image.ImageLoader;
import com.belrovio.widget.ViewHolder;
import com.velrozo.R;
import com.velrozo.entity.meituan.MeituanShopInfoEntity;

import java.util.List;

/**
 * The set meals of a shop: shown as its coupons are, with the meal's picture.
 */
public class MeituanShopMealAdapter extends MeituanShopQuanAdapter<MeituanShopInfoEntity.PackageInfoBean> {

    public MeituanShopMealAdapter(Context context, List<MeituanShopInfoEntity.PackageInfoBean> list) {
        super(context, list);
    }

    @Override
    public void convert(ViewHolder holder, MeituanShopInfoEntity.PackageInfoBean item) {
        // The parent fills the title, prices, sales and the tap; only the picture is added here.
        super.convert(holder, item);
        // The coupon adapter never touches this view, so only meals make it visible.
        holder.setVisibility(R.id.iv_deal_pic, View.VISIBLE);
        ImageLoader.loadRoundImage(mContext, holder.<ImageView>getView(R.id.iv_deal_pic), item.getPic(), 5, R.drawable.ic_pic_default);
    }
}
