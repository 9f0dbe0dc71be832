/*
 * Binds deal items, each a DouQuanBean.ListBean, into the item_list_douquan_main layout. The
 * adapter position decides the layout: position 0 shows only a picture, and every other position
 * shows the full deal card. Because rows are recycled, each branch sets the visibility of the
 * title, price, coupon and sales views itself, so a card reused for another position never keeps
 * the other layout. The raw-typed convert casts each item, so the list may hold only ListBean
 * objects.
 */
package com.velrozo.ui.douyin.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.showpic.RatioImageView;
import com.velrozo.AppConstants;
import com.velrozo.R;
import com.velrozo.entity.DouQuanBean;

import java.util.List;

public class MainDouQuanListAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (DouQuanBean.ListBean) item);
    }

    public MainDouQuanListAdapter(@Nullable List data) {
        super(R.layout.item_list_douquan_main, data);
    }

    protected void bindItem(BaseViewHolder holder,
                            DouQuanBean.ListBean bean) {
        // The position is read on every bind, so a recycled holder is set up again for wherever it
        // now sits.
        int position = holder.getAdapterPosition();
        RatioImageView imageView = (RatioImageView) holder.getView(R.id.iv_dou_list_img);

        // With setGone, false hides a view and true shows it.
        if (position == 0) {
            holder.setGone(R.id.tv_dou_list_title, false);
            holder.setGone(R.id.ll_money, false);
            holder.setGone(R.id.ll_quan, false);
            holder.setGone(R.id.tv_douquan_people, false);

            //第一个条目特殊处理
            imageView.setRatio(0.81904763f);
            // Row 0 uses the first frame, with ic_dou_more as its placeholder.
            ImageLoader.loadImage(mContext, imageView, StringUtils.safeString(bean.getFirst_frame()), R.drawable.ic_dou_more);
        } else {
            ((TextView) holder.getView(R.id.tv_dou_list_title))
                    .setText(String2SpannableStringUtil.buildTitle(mContext, StringUtils.safeString(bean.getTitle()), bean.getType()));
            // The final price is set as it is, with no safeString fallback.
            holder.setText(R.id.tv_dou_list_money, bean.getFinal_price());
            // The original price gets a currency sign and is struck through further down.
            holder.setText(R.id.tv_dou_list_money_delete, "￥" + bean.getOrigin_price());
            holder.setText(R.id.tv_dou_list_quan, bean.getCoupon_price() + "");

            // The sales count is formatted and follows a label meaning "sold".
            holder.setText(R.id.tv_douquan_people, "已售 " + StringUtils.formatNumber(bean.getSales_num()));

            String tkmoney = bean.getTkmoney();
            // The rebate line shows only when shouldShowMoney accepts the tkmoney value, and it is
            // hidden otherwise, so a recycled row never shows an old rebate.
            if (AppConstants.shouldShowMoney(tkmoney)) {
                holder.setGone(R.id.tv_dou_list_est, true);
                holder.setText(R.id.tv_dou_list_est, "返￥" + tkmoney);
            } else {
                holder.setGone(R.id.tv_dou_list_est, false);
            }

            // These views undo what the row 0 branch hid, in case this holder last showed position
            // 0.
            holder.setGone(R.id.tv_dou_list_title, true);
            holder.setGone(R.id.ll_money, true);
            holder.setGone(R.id.ll_quan, true);
            holder.setGone(R.id.tv_douquan_people, true);
            TextView textView = (TextView) holder.getView(R.id.tv_dou_list_money_delete);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            //设置图片
            float ratio;
            String picUrl;
            // If there is no first frame, the plain image is shown as a square with ratio 1.0;
            // otherwise the first frame is shown with ratio 0.75.
            if (TextUtils.isEmpty(bean.getFirst_frame())) {
                ratio = 1.0f;
                picUrl = bean.getImage();
            } else {
                ratio = 0.75f;
                picUrl = bean.getFirst_frame();
            }
            // The ratio is set before loading, so the view is sized for the chosen kind of
            // picture.
            imageView.setRatio(ratio);
            ImageLoader.loadImage(mContext, imageView, picUrl);
        }
    }
}
