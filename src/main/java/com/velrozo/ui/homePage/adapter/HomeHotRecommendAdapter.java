package com.velrozo.ui.homePage.adapter;

import androidx.annotation.Nullable;

import com.belrovio.image.ImageLoader;
import com.belrovio.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrozo.R;
import com.velrozo.entity.home.HotRecommendEntity;

import java.util.List;

/**
 * 首页热门推荐（编辑推荐文章）：题图与标题
 */
public class HomeHotRecommendAdapter extends BaseQuickAdapter<HotRecommendEntity.ListBean, BaseViewHolder> {

    public HomeHotRecommendAdapter(@Nullable List<HotRecommendEntity.ListBean> data) {
        // Every row uses home_item_hot_recommend. The data list may be null.
        super(R.layout.home_item_hot_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotRecommendEntity.ListBean item) {
        // Null banner and title values go through safeString, so the loader and the text view get
        // a string for missing fields.
        ImageLoader.loadRoundImage(mContext, helper.getView(R.id.home_hot_recommend_banner),
                StringUtils.safeString(item.getBanner()), 4, R.drawable.ic_pic_default);
        helper.setText(R.id.home_hot_recommend_title, StringUtils.safeString(item.getTitle()));
    }
}
