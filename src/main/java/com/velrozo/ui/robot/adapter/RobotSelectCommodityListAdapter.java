/*
 * Binds one commodity row in the robot selection list. The row layout is fixed by the constructor
 * and handed to BaseCommodityAdapter. convert fills that row for one CommodityInfoBean with a
 * resized image and a styled title, and makes a tap on the row open the robot commodity page.
 */
package com.velrozo.ui.robot.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.PicSizeUtils;
import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.ViewHolder;
import com.velrozo.R;
import com.velrozo.manager.PageManager;
import com.velrozo.ui.homePage.adapter.BaseCommodityAdapter;

import java.util.List;

public class RobotSelectCommodityListAdapter extends BaseCommodityAdapter {
    public RobotSelectCommodityListAdapter(Context context, List<CommodityInfoBean> list) {
        super(context, R.layout.item_robot_selected_commodity, list);
    }

    @Override
    public void convert(ViewHolder helper, final CommodityInfoBean item) {
        ImageView imageView = helper.getView(R.id.iv_commodity_photo);
        // The image value goes through safeString before PicSizeUtils resizes it, and
        // ic_pic_default is the drawable handed to the loader along with the URL.
        String itemImage = StringUtils.safeString(item.getImage());
        ImageLoader.loadImage(mContext, imageView, PicSizeUtils.getResizedUrl(itemImage), R.drawable.ic_pic_default);

        TextView tvCommodityName = helper.getView(R.id.tv_commodity_name);
        // The title is built from both the title text and item.getType(), so two items with the
        // same wording can show differently.
        tvCommodityName.setText(String2SpannableStringUtil.buildTitle(mContext, StringUtils.safeString(item.getTitle()), item.getType()));

        // The clicked item is not passed to PageManager, so every row opens the same page on tap.
        helper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.openRobotCommodityPage(mContext);
            }
        });
    }
}
