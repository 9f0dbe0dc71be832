/*
 * Delivers the commodity classification to an optional listener, using the cache first and the
 * network second, and always requests fresh data and saves it. The listener gets one result per
 * call. That result is the cached entity when cache is set and one exists. Otherwise it is the
 * network result, and on failure the cache or an empty entity.
 */
package com.velrozo.util;

import android.content.Context;

import com.belrovio.BaseApplication;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.DataCacheUtils;
import com.velrozo.entity.classify.CommodityClassifyEntity;
import com.velrozo.manager.RequestManager;

import java.util.ArrayList;

public class CommodityClassifyUtils {

    public static void getCommodityClassify(final Context context, final boolean cache, final OnCommodityClassifyResultListener listener) {
        boolean delivered = false;
        if (cache) {
            CommodityClassifyEntity cacheEntity = readCache();
            if (listener != null && cacheEntity != null) {
                listener.onResult(cacheEntity);
                delivered = true;
            }
        }
        // The anonymous callback can only capture effectively final locals, hence this final copy
        // of delivered.
        final boolean cacheHit = delivered;

        // 无论是否有缓存都请求接口
        RequestManager.commodityClassify("", "", "", new SimpleHttpCallback<CommodityClassifyEntity>(context) {
            @Override
            public void success(CommodityClassifyEntity entity) {
                super.success(entity);
                // 已经回调过缓存时只缓存新数据，不再回调
                if (listener != null && !cacheHit) {
                    listener.onResult(entity);
                }
                ArrayList<CommodityClassifyEntity> list = new ArrayList<>();
                list.add(entity);
                // The cache is overwritten even when the listener already got cached data, so the
                // next read returns this entity.
                DataCacheUtils.saveCache(BaseApplication.getInstance(), list);
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                // 未回调过缓存时，用缓存或空对象兜底
                if (listener != null && !cacheHit) {
                    // The cache is read again because the first read was skipped when cache was
                    // false. For example, cache=false with stored data still yields that stored
                    // entity on failure.
                    CommodityClassifyEntity cacheEntity = readCache();
                    listener.onResult(cacheEntity != null ? cacheEntity : new CommodityClassifyEntity());
                }
            }
        });
    }

    private static CommodityClassifyEntity readCache() {
        ArrayList<CommodityClassifyEntity> list = DataCacheUtils.readCache(BaseApplication.getInstance(), CommodityClassifyEntity.class);
        if (list != null && !list.isEmpty()) {
            // Only the first element is used, matching the one-item lists the success branch
            // saves; a null or empty list gives null.
            return list.get(0);
        }
        return null;
    }

    public interface OnCommodityClassifyResultListener {
        void onResult(CommodityClassifyEntity entity);
    }
}
