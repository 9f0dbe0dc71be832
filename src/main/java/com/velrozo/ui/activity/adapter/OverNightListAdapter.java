/*
 * Binds commodity beans into item_list_over_night rows and, when timeMode is 0, shows a countdown
 * built from the coupon time window. The constructor fixes the mode for every row, and convert
 * hands each row to bindOverNightItem. That method fills the image, title, coupon, commission,
 * sales and prices. It then chooses the ended, running or not-started state by comparing the
 * current clock with the bean's second-based timestamps.
 */
package com.velrozo.ui.activity.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.CommodityShowUtils;
import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.TimeCountDownLayout;
import com.velrozo.R;

import java.util.List;

public class OverNightListAdapter extends BaseQuickAdapter<CommodityInfoBean, BaseViewHolder> {

    private SparseArray<CountDownTimer> countDownTimers;
    /**
     * Fixed for the adapter's lifetime; any value other than 0 hides the countdown and its text in
     * every row.
     */
    private int timeMode;//0 时间段

    public OverNightListAdapter(@Nullable List<CommodityInfoBean> data, int timeMode) {
        super(R.layout.item_list_over_night, data);
        this.timeMode = timeMode;
        countDownTimers = new SparseArray<>();

    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityInfoBean item) {
        bindOverNightItem(helper, item);
    }



    protected void bindOverNightItem(BaseViewHolder helper, CommodityInfoBean entity) {

        ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_logo), entity.getImage(), R.drawable.ic_pic_default);

        helper.setText(R.id.tv_title, String2SpannableStringUtil.buildTitle(mContext, StringUtils.safeString(entity.getTitle()), entity.getType()));
        String brokeragePrice = entity.getBrokerage_price();

        String couponPrice = entity.getCoupon_price();
        // The coupon badge shows only when the price parses to a float above 0, and unparseable
        // input falls back to 0F. For example, "5" shows "5元", while "0" or "abc" hides the badge.
        if (StringUtils.toFloat(entity.getCoupon_price(), 0F) > 0) {
            helper.setVisible(R.id.view_commodity_coupon, true);
            helper.setText(R.id.view_commodity_coupon, StringUtils.safeString(entity.getCoupon_price()) + "元");
        } else {
            helper.setVisible(R.id.view_commodity_coupon, false);
        }

        // Commission formatting and visibility are handed to CommodityShowUtils.showCommission for
        // tv_commodity_brokerage.
        CommodityShowUtils.showCommission((TextView) helper.getView(R.id.tv_commodity_brokerage), entity.getBrokerage_price(), true);
        helper.setText(R.id.tv_total_person, StringUtils.formatNumber(entity.getSales_num()) + "已抢");
        helper.setText(R.id.tv_real_price, StringUtils.safeString(entity.getFinal_price()));

        helper.setText(R.id.tv_origin_price, "￥" + StringUtils.safeString(entity.getOrigin_price()));

        TimeCountDownLayout timeCountDownLayout = (TimeCountDownLayout) helper.getView(R.id.tv_count_time);
        TextView tvDes = (TextView) helper.getView(R.id.tv_count_des);
        // The state chosen below depends on the time a row is bound, so a row flips state only
        // when it is bound again.
        if (timeMode == 0) {
            //时间段
            try {
                // Both values are seconds and are scaled by 1000 before comparison with
                // currentTimeMillis. endTime holds the coupon start and startTime holds the coupon
                // end. For example, with start "100" and end "200", a clock of 250000 ms is ended,
                // 150000 counts down to the end, and 50000 counts down to the start.
                long endTime = Long.parseLong(entity.getCoupon_start_time());
                long startTime = Long.parseLong(entity.getCoupon_end_time());
                // The coupon end value is checked first, so a past window shows only the fixed
                // text and never starts a countdown.
                if (System.currentTimeMillis() > startTime * 1000L) {
                    //结束了
                    timeCountDownLayout.setVisibility(View.GONE);
                    tvDes.setVisibility(View.VISIBLE);
                    tvDes.setText("活动已结束");
                } else if (System.currentTimeMillis() > endTime * 1000L) {
                    //开始了
                    timeCountDownLayout.startLong(entity.getCoupon_end_time());
                    timeCountDownLayout.setVisibility(View.VISIBLE);
                    tvDes.setVisibility(View.VISIBLE);
                    tvDes.setText("后结束");
                } else {
                    //未开始
                    timeCountDownLayout.startLong(entity.getCoupon_start_time());
                    timeCountDownLayout.setVisibility(View.VISIBLE);
                    tvDes.setVisibility(View.VISIBLE);
                    tvDes.setText("后开抢");
                }
            } catch (Exception e) {
                timeCountDownLayout.setVisibility(View.GONE);
                tvDes.setVisibility(View.GONE);
            }

        } else {
            // Any non-zero mode hides both countdown views.
            timeCountDownLayout.setVisibility(View.GONE);
            helper.getView(R.id.tv_count_des).setVisibility(View.GONE);
        }
    }
}
