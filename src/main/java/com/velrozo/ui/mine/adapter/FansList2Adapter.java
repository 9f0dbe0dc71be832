/*
 * Binds fan rows with a circular avatar, nickname, join time, a second line chosen by userType and
 * an optional level badge. setUserType switches that second line between the fan's WeChat id (0)
 * and the referrer's nickname (any other value).
 */
package com.velrozo.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.mine.fans.FansItem;

import java.util.List;

/**
 * 我的粉丝列表
 */
public class FansList2Adapter extends BaseQuickAdapter<FansItem, BaseViewHolder> {

    /**
     * Defaults to 0, so rows show the WeChat line until setUserType is called. It is read at bind
     * time, so existing rows change only after they are rebound.
     */
    private int userType;

    public FansList2Adapter(@Nullable List data) {
        super(R.layout.item_list_fans2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansItem item) {

        bindFans(helper, item);

    }


    public void setUserType(int userType) {
        this.userType = userType;
    }

    protected void bindFans(BaseViewHolder helper, FansItem item) {

        ImageLoader.loadCircleImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getAvatar(), R.drawable.ic_default_avatar_white);

        //昵称
        helper.setText(R.id.tv_name, item.getNickname());

        //加入时间
        helper.setText(R.id.tv_fans_join_time, StringUtils.safeString(item.getCreatetime()));

        // An empty or null value is replaced by "无", so a fan without wxid shows "微信：无".
        if (userType == 0) {
            //微信号
            helper.setText(R.id.tv_up_name, "微信：" + (!TextUtils.isEmpty(item.getWxid()) ? item.getWxid() : "无"));
        } else {
            //上级名称
            helper.setText(R.id.tv_up_name, "推荐人：" + (!TextUtils.isEmpty(item.getP_nickname()) ? item.getP_nickname() : "无"));
        }

        String levelName = StringUtils.safeString(item.getAgent_level_txt());
        // An empty level hides the badge with GONE, so it takes no space. The else branch sets
        // VISIBLE again because a recycled holder may still be GONE from an earlier row.
        if (TextUtils.isEmpty(levelName)) {
            helper.getView(R.id.tv_level).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_level).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_level, levelName);
        }
    }

}
