package com.velrozo.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.velrozo.entity.app.CheckBeianEntity;
import com.velrozo.manager.RequestManager;

/**
 * 淘宝渠道备案检查：已备案（或无需备案）时回调 onSuccess，否则打开备案页
 */
public class CheckBeiAnUtils {

    private static CheckBeiAnUtils instance;

    public static synchronized CheckBeiAnUtils getInstance() {
        if (instance == null) {
            instance = new CheckBeiAnUtils();
        }
        return instance;
    }

    public void check(final Context context, int type, final BeiAnListener listener) {
        // When already checked there is no request and no onStart or onFinish, only onSuccess.
        if (listener.isChecked()) {
            listener.onSuccess();
            return;
        }
        listener.onStart();
        RequestManager.checkBeian(type, new SimpleHttpCallback<CheckBeianEntity>(context) {
            @Override
            public void success(CheckBeianEntity entity) {
                super.success(entity);
                // onFinish comes first, so loading UI is closed before onSuccess runs or the page
                // opens.
                listener.onFinish();
                // Only need_beian == 1 opens the page. Any other value counts as passed.
                if (entity.getNeed_beian() != 1) {
                    listener.onSuccess();
                } else {
                    // greenChannel makes ARouter skip its interceptors for this navigation.
                    ARouter.getInstance().build("/android/ShoppingCartPage").greenChannel().navigation(context);
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                listener.onFinish();
                // After an error neither onSuccess nor the page follows.
                CommonUtils.handleRequestError(context, code, msg, "");
            }
        });
    }

    public interface BeiAnListener {

        /**
         * 已检查通过时返回 true，不再请求，直接 onSuccess
         */
        boolean isChecked();

        void onStart();

        /**
         * 请求结束（通过时在 onSuccess 之前）
         */
        void onFinish();

        void onSuccess();
    }
}
