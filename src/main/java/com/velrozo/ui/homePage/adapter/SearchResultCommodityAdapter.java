package com.velrozo.ui.homePage.adapter;

import android.content.Context;

import com.belrovio.entity.CommodityInfoBean;
import com.velrozo.R;

import java.util.List;

/**
 * 商品列表（搜索结果、首页横向商品等）：type 为样式；TYPE_AD 是列表中广告位的 viewType
 */
public class SearchResultCommodityAdapter extends BaseCommodityAdapter {

    public static final int TYPE_GRID = 1;
    public static final int TYPE_LIST = 2;
    public static final int TYPE_HORIZONTAL = 3;
    public static final int TYPE_AD = 4;

    public SearchResultCommodityAdapter(Context context, List<CommodityInfoBean> list, int type) {
        // layoutOf is static, so it can run inside the super call. TYPE_GRID, TYPE_AD and unknown
        // values all use the search result layout.
        super(context, layoutOf(type), list);
        // The style is kept in the inherited commodityViewType.
        commodityViewType = type;
    }

    private static int layoutOf(int type) {
        if (type == TYPE_HORIZONTAL) {
            return R.layout.home_item_commodity_horizontal;
        }
        return type == TYPE_LIST ? R.layout.home_item_commodity_list : R.layout.item_commodity_search_result_2;
    }
}
