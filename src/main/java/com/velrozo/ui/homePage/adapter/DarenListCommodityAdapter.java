package com.velrozo.ui.homePage.adapter;

import android.content.Context;

import com.belrovio.entity.CommodityInfoBean;

import java.util.List;

/**
 * 达人文章里推荐的商品，整行显示
 */
public class DarenListCommodityAdapter extends SearchResultCommodityAdapter {

    /**
     * Always uses the full row list style.
     */
    public DarenListCommodityAdapter(Context context, List<CommodityInfoBean> list) {
        super(context, list, TYPE_LIST);
    }
}
