/*
 * Renders each FAQ article as a question row and an answer row, with both the title and the
 * stripped content parsed as HTML.
 */
package com.velrozo.ui.mine.adapter;

import android.text.Html;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.mine.FAQArticleEntity;

import java.util.List;

public class FAQListAdapter extends BaseQuickAdapter<FAQArticleEntity.DataBean, BaseViewHolder> {

    public FAQListAdapter(@Nullable List data) {
        super(R.layout.item_list_faq, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FAQArticleEntity.DataBean item) {

        // convert only forwards to bindFaq, so overriding bindFaq changes how every row is bound.
        bindFaq(helper, item);

    }


    /**
     * Title and content go through safeString before Html.fromHtml, so a missing field shows as empty
     * text.
     */
    protected void bindFaq(BaseViewHolder helper, FAQArticleEntity.DataBean item) {

        //问题
        helper.setText(R.id.tv_question, Html.fromHtml(StringUtils.safeString(item.getTitle())));
        //回答
        helper.setText(R.id.tv_answer, Html.fromHtml(StringUtils.safeString(item.getStrip_content())));

    }

}
