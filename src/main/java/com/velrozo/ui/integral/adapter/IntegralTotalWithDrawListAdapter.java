/*
 * Binds a mixed record list of balance withdrawals and redeemed goods into one row layout. A type
 * fixed at construction forces every row into one form, while -1 lets each item's own type decide.
 * Type 1 renders a withdrawal with its time and status. Any other value renders a goods order with
 * a thumbnail, an order or tracking number and a copy button. Status text and color come from
 * CommonUtils lookups keyed by the item status.
 */
package com.velrozo.ui.integral.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.IntegralTotalWithDrawListEntity;

import java.util.List;

public class IntegralTotalWithDrawListAdapter extends BaseQuickAdapter<IntegralTotalWithDrawListEntity, BaseViewHolder> {

    /**
     * -1 means "use each item's own type"; any other value overrides the type of every item.
     */
    private int type = -1;

    public IntegralTotalWithDrawListAdapter(@Nullable List<IntegralTotalWithDrawListEntity> data, int type) {
        super(R.layout.item_list_integral_with_draw, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralTotalWithDrawListEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, IntegralTotalWithDrawListEntity item) {
        // The divider under the row is hidden only at the final position, so the list ends without
        // a trailing line.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.getView(R.id.view_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
        //若type不为-1就取传进来的type，否则取item中的type
        int t = type == -1 ? item.getType() : type;
        if (t == 1) {
            ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_logo), R.drawable.award_ic_withdraw);
            helper.setText(R.id.tv_title, "兑换余额提现￥" + item.getMoney());
            helper.getView(R.id.tv_express).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_copy).setVisibility(View.GONE);
            helper.setText(R.id.tv_express, "提现时间：" + com.belrovio.util.StringUtils.safeString(item.getCreatetime_text()));
            helper.setText(R.id.tv_status, CommonUtils.getWithdrawStatusText(item.getStatus()));
            helper.setTextColor(R.id.tv_status, com.belrovio.util.ColorUtils.parseColor(CommonUtils.getWithdrawStatusColor(item.getStatus())));
        } else {
            IntegralTotalWithDrawListEntity.GoodsBean goods = item.getGoods();
            // Both default to empty, so a null goods object or an empty thumb list still loads
            // with an empty URL and ic_pic_default as the fallback drawable.
            String goodsImg = "";
            String goodsTitle = "";
            if (goods != null) {
                List<String> images = goods.getThumb();
                if (images != null && images.size() > 0) {
                    goodsImg = images.get(0);
                }
                goodsTitle = goods.getTitle();
            }
            ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_logo), goodsImg, R.drawable.ic_pic_default);
            helper.setText(R.id.tv_title, StringUtils.safeString(goodsTitle));
            String trackSn = item.getTrack_sn();
            // With no tracking number, the row shows the order id and hides the copy button. Once
            // a tracking number exists, it is shown and the copy button becomes visible.
            if (TextUtils.isEmpty(trackSn)) {
                helper.getView(R.id.tv_copy).setVisibility(View.GONE);
                helper.setText(R.id.tv_express, "订单编号：" + StringUtils.safeString(item.getOrder_id()));
            } else {
                helper.getView(R.id.tv_copy).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_express, "快递编号：" + trackSn);
            }
            helper.setText(R.id.tv_status, CommonUtils.getGoodsStatusText(item.getStatus()));
            helper.setTextColor(R.id.tv_status, com.belrovio.util.ColorUtils.parseColor(CommonUtils.getGoodsStatusColor(item.getStatus())));
            // Registering tv_copy as a child click routes taps to the adapter's item child click
            // listener. Withdrawal rows hide tv_copy and never register it.
            helper.addOnClickListener(R.id.tv_copy);
        }


    }

}
