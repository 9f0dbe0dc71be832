/*
 * Binds message rows whose styling depends on a message type string fixed at construction. Every
 * row shows an unread dot, the send time and the introduction. Then "1", "2" or "3" each set their
 * own title, subtitle, logo placeholder and content color. markRead flips an item's read flag and
 * rebinds, so its dot disappears.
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
import com.velrozo.entity.mine.MyMsgListEntity;

import java.util.List;

public class MsgTypeAdapter extends BaseQuickAdapter<MyMsgListEntity.MyMsgEntiry, BaseViewHolder> {
    /**
     * Matched against "1", "2" and "3" in bindMessage. Any other value leaves the title, subtitle,
     * logo and content color as the layout or a recycled row had them.
     */
    private String msgType;

    public MsgTypeAdapter(@Nullable List<MyMsgListEntity.MyMsgEntiry> data, String msgtype) {
        super(R.layout.item_my_msg, data);
        this.msgType = msgtype;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMsgListEntity.MyMsgEntiry item) {
        bindMessage(helper, item);
    }

    protected void bindMessage(BaseViewHolder helper, MyMsgListEntity.MyMsgEntiry item) {

        //消息圆点
        helper.setVisible(R.id.msg_no_read, item.getIs_read() == 0);
        //时间
        helper.setText(R.id.tv_msg_time, StringUtils.safeString(item.getSend_time_txt()));
        //内容
        helper.setText(R.id.tv_content, StringUtils.safeString(item.getIntroduction()));

        ImageView iv_logo = helper.getView(R.id.iv_logo);

        // Each case sets tv_sub_title visibility explicitly because holders are recycled between
        // rows. Type 2 hides it and puts the item title in tv_title instead.
        switch (msgType) {
            case "1":
                helper.setText(R.id.tv_title, "系统消息");
                helper.getView(R.id.tv_sub_title).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_sub_title, StringUtils.safeString(item.getTitle()));

                // The logo comes from the item's type image, and each type falls back to its own
                // placeholder drawable.
                ImageLoader.loadImage(mContext, iv_logo, item.getType_image(), R.drawable.message_ic_recommend);

                helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.font_black_666));

                break;
            case "2":
                helper.setText(R.id.tv_title, StringUtils.safeString(item.getTitle()));
                helper.getView(R.id.tv_sub_title).setVisibility(View.GONE);

                ImageLoader.loadImage(mContext, iv_logo, item.getType_image(), R.drawable.message_ic_fans);

                helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.font_gray333));

                break;
            case "3":
                // The goods picture uses extendsX's image. When extendsX is null or the image is
                // empty, the view is hidden but loadRoundImage is still called with the empty
                // string.
                ImageView iv_goods_pic = helper.getView(R.id.msg_goods_pic);
                String goodsImg = "";
                if (item.getExtendsX() != null) {
                    goodsImg = item.getExtendsX().getImage();
                }

                iv_goods_pic.setVisibility(!TextUtils.isEmpty(goodsImg) ? View.VISIBLE : View.GONE);
                ImageLoader.loadRoundImage(mContext, iv_goods_pic, goodsImg, 3, R.drawable.ic_pic_default);

                helper.setText(R.id.tv_title, "爆款推荐");
                helper.getView(R.id.tv_sub_title).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_sub_title, StringUtils.safeString(item.getTitle()));

                ImageLoader.loadImage(mContext, iv_logo, item.getType_image(), R.drawable.message_ic_hot);

                helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.grey_c));
                break;
        }
    }

    /**
     * position indexes mData directly, and an out-of-range value throws IndexOutOfBoundsException.
     * notifyDataSetChanged rebinds every row, not only the changed one.
     */
    public void markRead(int position) {
        mData.get(position).setIs_read(1);
        notifyDataSetChanged();
    }
}
