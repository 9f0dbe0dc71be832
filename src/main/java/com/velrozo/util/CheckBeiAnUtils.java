package com.velrozo.util;

/**
 * 淘宝渠道备案检查：check(Context, int type, BeiAnListener) 向服务端查询，随网络层加入
 */
public class CheckBeiAnUtils {

    private static CheckBeiAnUtils instance;

    public static synchronized CheckBeiAnUtils getInstance() {
        if (instance == null) {
            instance = new CheckBeiAnUtils();
        }
        return instance;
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
