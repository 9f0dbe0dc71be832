/*
 * Binds lottery win records into rows of image, title, subtitle and status. The prize title and
 * first image come from the nested scoreprize object. The subtitle is either the tracking number
 * or the formatted win time. Item type 1 is shown with the prize image and a status text looked up
 * from its status; any other type gets a fixed points image and a fixed completed label.
 */
package com.velrozo.ui.integral.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.DateUtils;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.WinningEntity;

import java.util.List;

public class WinningListAdapter extends BaseQuickAdapter<WinningEntity.ListBean, BaseViewHolder> {


    public WinningListAdapter(@Nullable List<WinningEntity.ListBean> data) {
        super(R.layout.item_list_winning, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WinningEntity.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, WinningEntity.ListBean item) {
        // Both start empty, so a missing scoreprize or an empty image list still yields a blank
        // title and an empty URL with the default picture as fallback.
        String title = "";
        String imageUrl = "";
        WinningEntity.ListBean.ScoreprizeBean scoreprizeBean = item.getScoreprize();
        if (scoreprizeBean != null) {
            title = scoreprizeBean.getTitle();
            List<String> imageList = scoreprizeBean.getImage();
            if (imageList != null && imageList.size() > 0) {
                imageUrl = imageList.get(0);
            }
        }

        String subTitle = "";
        // Once a tracking number is present, it replaces the win time in the subtitle.
        if (TextUtils.isEmpty(item.getTrack_sn())) {
            subTitle = "中奖时间：" + DateUtils.formatTime(item.getCreatetime());
        } else {
            subTitle = "快递编号：" + item.getTrack_sn();
        }
        if (item.getType() == 1) {
            ImageView imageView = helper.getView(R.id.iv_logo);
            ImageLoader.loadImage(mContext, imageView, imageUrl, R.drawable.ic_pic_default);
            helper.setText(R.id.tv_status, CommonUtils.getWinningStatusText(item.getStatus()));//中奖状态
        } else {
            ImageView imageView = helper.getView(R.id.iv_logo);
            ImageLoader.loadImage(mContext, imageView, R.drawable.lottery_record_integral);
            helper.setText(R.id.tv_status, "已完成");//中奖状态
        }
        helper.setText(R.id.tv_title, StringUtils.safeString(title));
        helper.setText(R.id.tv_sub_title, StringUtils.safeString(subTitle));
        // The status color is looked up from the status for both types, even where the text is the
        // fixed completed label.
        helper.setTextColor(R.id.tv_status, com.belrovio.util.ColorUtils.parseColor(CommonUtils.getWinningStatusColor(item.getStatus())));//中奖状态颜色
    }

}
