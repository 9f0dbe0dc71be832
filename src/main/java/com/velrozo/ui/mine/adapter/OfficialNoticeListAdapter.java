/*
 * Binds official notice rows with a formatted publish date, a title and stripped content parsed as
 * HTML, reusing the FAQ article entity.
 */
package com.velrozo.ui.mine.adapter;

import android.text.Html;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.util.DateUtils;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.mine.FAQArticleEntity;

import java.util.List;

public class OfficialNoticeListAdapter extends BaseQuickAdapter<FAQArticleEntity.DataBean, BaseViewHolder> {

    public OfficialNoticeListAdapter(@Nullable List data) {
        super(R.layout.item_list_official_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FAQArticleEntity.DataBean item) {

        bindNotice(helper, item);

    }


    /**
     * The creation time is formatted by DateUtils.formatDate. The title is set without safeString,
     * while the content goes through safeString before Html.fromHtml.
     */
    protected void bindNotice(BaseViewHolder helper, FAQArticleEntity.DataBean item) {

        //发布时间
        helper.setText(R.id.tv_title_time, DateUtils.formatDate(item.getCreatetime()));
        //标题
        helper.setText(R.id.tv_title, item.getTitle());
        //内容
        helper.setText(R.id.tv_content, Html.fromHtml(StringUtils.safeString(item.getStrip_content())));

    }

}
