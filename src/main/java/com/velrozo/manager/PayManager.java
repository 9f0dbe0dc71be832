package com.velrozo.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.belrovio.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrozo.entity.comm.PayInfoBean;

import java.util.Map;

/**
 * 支付：支付宝订单串交给 PayTask（后台线程，结果回到主线程），微信支付参数交给微信
 */
public class PayManager {

    public static final int PAY_SUCCESS = 1;
    public static final int PAY_FAILED = 0;
    public static final int PAY_CANCEL = -1;

    /**
     * code：1 成功，0 失败，-1 取消
     */
    public interface PayListener {
        void onResult(int code, String message);
    }

    public static void aliPay(Context context, final String orderInfo, final PayListener listener) {
        // PayTask takes an Activity, so context must be one; any other Context throws
        // ClassCastException here.
        final Activity activity = (Activity) context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on this worker
                // thread.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                String status = result.get("resultStatus");
                // Any status other than 9000 or 6001, including a missing one, counts as failure.
                int code = "9000".equals(status) ? PAY_SUCCESS : "6001".equals(status) ? PAY_CANCEL : PAY_FAILED;
                onResult(listener, code, result.get("memo"));
            }
        }).start();
    }

    /**
     * 微信支付的结果由微信回调，未安装微信或未能拉起时按取消或失败回调
     */
    public static void payWithInfo(Context context, PayInfoBean info, PayListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, info.getAppid());
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, "未安装微信");
            onResult(listener, PAY_CANCEL, "未安装微信");
            return;
        }
        api.registerApp(info.getAppid());
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.packageValue = info.getPackageValue();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.sign = info.getSign();
        // Once the request is sent, the outcome arrives through WeChat's own callback; the
        // listener is called here only when sending fails.
        if (!api.sendReq(req)) {
            onResult(listener, PAY_FAILED, "支付失败");
        }
    }

    private static void onResult(final PayListener listener, final int code, final String message) {
        if (listener == null) {
            return;
        }
        // The result is posted even from the main thread, so the listener always runs later on the
        // main thread; a null listener drops it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(code, message);
            }
        });
    }
}
