/*
 * Binds deal items, each a DouQuanBean.ListBean, into the item_list_home_dou_quan layout. Because
 * the adapter is raw-typed, convert casts every item, so the list must hold only ListBean objects
 * or binding throws a ClassCastException. The title, price, coupon amount, buyer count and picture
 * are filled in, and both the title and the picture fall back to a second field when the first one
 * is empty.
 */
package com.velrozo.ui.douyin.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.DouQuanBean;

import java.util.List;

public class HomeDouQuanListAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is sent on to bindItem after the cast.
        bindItem(helper, (DouQuanBean.ListBean) item);
    }

    public HomeDouQuanListAdapter(@Nullable List data) {
        super(R.layout.item_list_home_dou_quan, data);
    }

    protected void bindItem(BaseViewHolder holder,
                            DouQuanBean.ListBean bean) {
        // If the sub-title is empty or null, the main title is used, so a sub-title always wins
        // when one is present.
        String title = bean.getSub_title();
        if (TextUtils.isEmpty(title)) {
            title = bean.getTitle();
        }
        // The item type goes to buildTitle together with the text, so the type can change how the
        // title is styled.
        holder.setText(R.id.tv_dou_list_title, String2SpannableStringUtil.buildTitle(mContext, title, bean.getType()));
        holder.setText(R.id.tv_dou_list_money, StringUtils.safeString(bean.getFinal_price()));
        // The coupon price is shown after a coupon label and a currency sign.
        holder.setText(R.id.tv_dou_list_quan, "券 ￥" + bean.getCoupon_price());

        holder.setText(R.id.tv_douquan_people, StringUtils.formatNumber(bean.getSales_num()) + "人已买");
        ImageView logo = (ImageView) holder.getView(R.id.iv_douquan_logo);
        // Every row shows the same animated wave drawable as its logo.
        ImageLoader.loadImage(mContext, logo, R.drawable.gif_wave);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_dou_list_img);
        // If the first frame is missing, the plain item image is used.
        String pic = TextUtils.isEmpty(bean.getFirst_frame()) ?
                bean.getImage() : bean.getFirst_frame();
        ImageLoader.loadRoundImage(mContext, imageView, pic, 3, R.drawable.ic_pic_default);
    }
}
