/*
 * Fetches the brand-choice classification and hands it to an optional listener, reading the local
 * cache first when asked. With local set and a non-empty cache, the first cached entity is
 * delivered at once and no request is made. Otherwise the network result is delivered and then
 * saved as the new one-item cache.
 */
package com.velrozo.util;

import android.content.Context;

import com.belrovio.BaseApplication;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.DataCacheUtils;
import com.velrozo.entity.commodity.BrandChoiceCommodityTypeListEntity;
import com.velrozo.manager.RequestManager;

import java.util.ArrayList;

public class BrandChoiceClassifyUtils {

    public static void getBrandChoiceClassify(final Context context, boolean local, final OnCommodityClassifyResultListener listener) {
        if (local) {
            ArrayList<BrandChoiceCommodityTypeListEntity> list = DataCacheUtils.readCache(BaseApplication.getInstance(), BrandChoiceCommodityTypeListEntity.class);
            // A null or empty cache falls through to the network request even when local is set.
            if (list != null && !list.isEmpty()) {
                BrandChoiceCommodityTypeListEntity entity = list.get(0);
                if (listener != null) {
                    listener.onResult(entity);
                }
                return;
            }
        }

        RequestManager.getBrandChoiceTypeList("", "", 1, new SimpleHttpCallback<BrandChoiceCommodityTypeListEntity>(context) {
            @Override
            public void success(BrandChoiceCommodityTypeListEntity entity) {
                super.success(entity);
                if (listener != null) {
                    listener.onResult(entity);
                }
                // The save runs after the callback and replaces the cache with a list holding only
                // this entity. The local branch reads that entity back as element 0.
                ArrayList<BrandChoiceCommodityTypeListEntity> list = new ArrayList<>();
                list.add(entity);
                DataCacheUtils.saveCache(BaseApplication.getInstance(), list);
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                if (listener != null) {
                    // On failure the listener still gets a newly constructed entity, never null,
                    // so an empty entity is what signals the error.
                    listener.onResult(new BrandChoiceCommodityTypeListEntity());
                }
            }
        });
    }

    public interface OnCommodityClassifyResultListener {
        void onResult(BrandChoiceCommodityTypeListEntity entity);
    }
}
