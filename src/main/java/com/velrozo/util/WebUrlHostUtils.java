package com.velrozo.util;

import android.content.Context;
import android.net.Uri;

import com.belrovio.util.BaseWebUrlHostUtils;

/**
 * App 的 H5 页面地址
 */
public class WebUrlHostUtils extends BaseWebUrlHostUtils {

    /**
     * 团购商家详情
     */
    public static void getShopUrl(Context context, String shopId, GetH5UrlListener listener) {
        // shopId is encoded so characters such as & or = cannot break the query.
        getH5Url("pages/meituan/shop", "shop_id=" + Uri.encode(shopId), listener);
    }

    /**
     * 积分抽奖
     */
    public static void getLotteryUrl(Context context, GetH5UrlListener listener) {
        getH5Url("pages/integral/lottery", "", listener);
    }
}
