/*
 * Binds each row of a hot-sales ranking list. For every bound item, convert fills a recycled row
 * with the product image, a rank badge taken from the row's position, the title, coupon, prices,
 * sales and commission. It also makes the whole row open the commodity detail page.
 */
package com.velrozo.ui.HotList.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.CommodityShowUtils;
import com.belrovio.util.PicSizeUtils;
import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.RecyclerViewBaseAdapter;
import com.belrovio.widget.ViewHolder;
import com.velrozo.R;
import com.velrozo.manager.PageManager;

import java.util.List;

public class HotListTypeCommodityAdapter extends RecyclerViewBaseAdapter<CommodityInfoBean> {


    /**
     * Every row is inflated from the hot-list commodity layout, and the given list supplies the
     * items.
     */
    public HotListTypeCommodityAdapter(Context context, List<CommodityInfoBean> list) {
        super(context, R.layout.item_hot_list_type_commodity, list);
    }
    @Override
    public void convert(ViewHolder holder, CommodityInfoBean commodity) {
            ImageView iv_logo_video = holder.getView(R.id.iv_logo_video);
            // Only an is_video value of 0 hides the video badge; any other value shows it.
            if(commodity.getIs_video()== 0){
                iv_logo_video.setVisibility(View.GONE);
            }else{
                iv_logo_video.setVisibility(View.VISIBLE);
            }

            //商品主图
            ImageView iv_commodity_photo = holder.getView(R.id.iv_commodity_photo);
            ImageLoader.loadImage(mContext, iv_commodity_photo, PicSizeUtils.getResizedUrl(commodity.getImage()), R.drawable.ic_pic_default);

            // The rank comes from the row's position in the adapter, not from the item, so it
            // follows the order in which items were set and appended.
            int position = holder.getAdapterPosition();
            //销量排行榜
            TextView tv_sales_ranking = holder.getView(R.id.tv_sales_ranking);

            // The first three positions each get their own badge background, and position 3 onward
            // all share the fourth.
            if(position == 0 ){
                tv_sales_ranking.setBackgroundResource(R.drawable.icon_hot_rank_item_tag1);
            }else if(position == 1 ){
                tv_sales_ranking.setBackgroundResource(R.drawable.icon_hot_rank_item_tag2);
            }else if(position == 2 ){
                tv_sales_ranking.setBackgroundResource(R.drawable.icon_hot_rank_item_tag3);
            }else{
                tv_sales_ranking.setBackgroundResource(R.drawable.icon_hot_rank_item_tag4);
            }
            // The badge shows a 1-based rank: position 0 shows "1" and position 9 shows "10".
            tv_sales_ranking.setText(""+(position+1));

            //商品标题
            TextView tv_commodity_name = holder.getView(R.id.tv_commodity_name);
            tv_commodity_name.setText(String2SpannableStringUtil.buildTitle(mContext, StringUtils.safeString(commodity.getTitle()), commodity.getType()));

            // The coupon string is parsed as a float with 0.0 as the fallback, so "5" shows "5元"
            // while "0" falls through to the no-coupon text.
            if(StringUtils.toFloat(commodity.getCoupon_price(), 0.0f) > 0){
                //优惠券
                holder.setText(R.id.view_commodity_coupon, StringUtils.safeString(commodity.getCoupon_price())+"元");
            }else{
                holder.setText(R.id.view_commodity_coupon, "暂无优惠券");
            }

            //商品结算价
            holder.setText(R.id.tv_commodity_real_price, StringUtils.safeString(commodity.getFinal_price()));
            //商品原价
            String origin_price_str = "￥"+StringUtils.safeString(commodity.getOrigin_price());
            TextView tv_commodity_original_price = holder.getView(R.id.tv_commodity_original_price);
            tv_commodity_original_price.setText(origin_price_str);
            // The strike-through paint flag marks the original price as replaced by the settlement
            // price shown above it.
            tv_commodity_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_commodity_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //销量:
            holder.setText(R.id.tv_commodity_sales, StringUtils.safeString(commodity.getSales_num()));
            //佣金+补贴
            TextView tv_commodity_brokerage = holder.getView(R.id.tv_commodity_brokerage);
            CommodityShowUtils.showCommission(tv_commodity_brokerage, commodity.getBrokerage_price(), true);
        //点击跳转详情
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click passes the bound item itself to the detail page, and the listener is
                // set again on each bind so it always refers to the row's current item.
                PageManager.startCommodityDetail((Context) mContext, commodity);
            }
        });
    }
}
