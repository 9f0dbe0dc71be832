package com.velrozo.ui.homePage.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 商品列表的基类：每个商品以 commodityViewType 的样式显示为一张商品卡片，点击打开商品详情
 */
public class BaseCommodityAdapter extends RecyclerViewBaseAdapter<CommodityInfoBean> {

    /**
     * Cards default to the grid style; subclasses change this to switch the card layout and span.
     */
    protected int commodityViewType = SearchResultCommodityAdapter.TYPE_GRID;

    public BaseCommodityAdapter(Context context, int layoutId, List<CommodityInfoBean> list) {
        super(context, layoutId, list);
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Goes through createItemViewHolder so subclasses can supply their own holders.
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView adds the view and it still
        // gets the parent's layout params.
        return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void convert(ViewHolder holder, CommodityInfoBean item) {
        bindCommodity(holder, item);
    }

    /**
     * Public so other adapters can draw the same card.
     */
    public void bindCommodity(ViewHolder holder, CommodityInfoBean item) {
        initData(holder, item);
    }

    /**
     * 两列网格中一个商品占的列数：整行样式占两列
     */
    public int getGridSpanSize() {
        // In a 2-column grid, TYPE_LIST takes 2 spans (one card per row), while the grid style
        // takes 1 (two cards per row).
        return commodityViewType == SearchResultCommodityAdapter.TYPE_LIST ? 2 : 1;
    }

    /**
     * 商品卡片：主图、标题、券额、券后价、原价、销量、佣金
     */
    protected void initData(ViewHolder holder, final CommodityInfoBean bean) {
        // Any non-zero is_video shows the video icon.
        holder.setVisibility(R.id.iv_logo_video, bean.getIs_video() == 0 ? View.GONE : View.VISIBLE);
        ImageLoader.loadImage(mContext, holder.getView(R.id.iv_commodity_photo),
                PicSizeUtils.getResizedUrl(StringUtils.safeString(bean.getImage())), R.drawable.ic_pic_default);
        holder.setText(R.id.tv_commodity_name, String2SpannableStringUtil.buildTitle(mContext,
                StringUtils.safeString(bean.getTitle()), bean.getType()));
        // Both branches set the visibility because holders are recycled; a coupon that does not
        // parse counts as none.
        if (StringUtils.toFloat(bean.getCoupon_price(), 0f) > 0) {
            holder.setVisibility(R.id.view_commodity_coupon, View.VISIBLE);
            // For example, a coupon_price of "5" shows "5元券".
            holder.setText(R.id.view_commodity_coupon, StringUtils.safeString(bean.getCoupon_price()) + "元券");
        } else {
            holder.setVisibility(R.id.view_commodity_coupon, View.GONE);
        }
        holder.setText(R.id.tv_commodity_real_price, StringUtils.safeString(bean.getFinal_price()));
        TextView originalPrice = holder.getView(R.id.tv_commodity_original_price);
        originalPrice.setText("￥" + StringUtils.safeString(bean.getOrigin_price()));
        // setFlags replaces the paint's flags, leaving strike-through as the only one.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.tv_commodity_sales, "已售" + StringUtils.safeString(bean.getSales_num()));
        CommodityShowUtils.showCommission((TextView) holder.getView(R.id.tv_commodity_brokerage), bean.getBrokerage_price(), true);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.startCommodityDetail(mContext, bean);
            }
        });
    }
}
