/*
 * Starts a payment for a points order and reports success through IntegralPayListener. Each
 * constructor begins work at once: one hands a ready pay entity to startPayment, and the other
 * runs pay(bean). For a record with status 0, pay(bean) asks the user to confirm, fetches fresh
 * pay data through requestOrderPay, then calls startPayment. The context and listener set in the
 * constructor are used by every later callback.
 */
package com.velrozo.ui.integral;

import android.content.Context;
import android.text.TextUtils;

import com.belrovio.manager.DialogManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.google.gson.Gson;
import com.velrozo.entity.IntegralExchangePayEntity;
import com.velrozo.entity.IntegralTotalWithDrawListEntity;
import com.velrozo.entity.comm.PayInfoBean;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.PayManager;
import com.velrozo.manager.RequestManager;

public class IntegralPayUtils {

    private Context context;
    private IntegralPayListener listener;

    /**
     * Called only when the payment result code is 1; other results are not reported to the caller.
     */
    public interface IntegralPayListener {
        void onPaySuccess();
    }

    public IntegralPayUtils(Context context, IntegralExchangePayEntity payEntity, IntegralPayListener integralListener) {
        this.context = context;
        this.listener = integralListener;
        startPayment(payEntity);
    }

    public IntegralPayUtils(Context context, IntegralTotalWithDrawListEntity bean, IntegralPayListener integralListener) {
        this.context = context;
        this.listener = integralListener;
        pay(bean);
    }

    /**
     * A null bean is ignored. Status 0 shows a confirm dialog whose confirm button requests the
     * order's pay data and whose cancel button does nothing. Any other status opens the commodity
     * detail page for the record's goods_id instead.
     */
    public void pay(IntegralTotalWithDrawListEntity bean) {
        if (bean != null) {
            if (bean.getStatus() == 0) {
                DialogManager.getInstance(context).showConfirmDialog("提示", "是否继续支付？", "取消", "支付", new DialogManager.OnClickListener() {
                    @Override
                    public void onClickConfirm() {
                        requestOrderPay(bean.getId());
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
            } else {
                PageManager.startIntegralCommodityDetail(context, bean.getGoods_id(), "", 0);
            }
        }


    }

    /**
     * On success the returned entity goes straight to startPayment; on failure the shared error
     * handler shows the message and no payment starts.
     */
    private void requestOrderPay(String orderId) {
        RequestManager.orderPay(orderId, new SimpleHttpCallback<IntegralExchangePayEntity>(context) {
            @Override
            public void success(IntegralExchangePayEntity entity) {
                super.success(entity);
                startPayment(entity);
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                CommonUtils.handleRequestError(IntegralPayUtils.this.context, code, msg, "");
            }
        });
    }

    /**
     * TextUtils.equals accepts a null payment field, which falls into the else branch. The alipay
     * branch casts pay_data to String. The other branch turns pay_data into JSON and parses it
     * back as PayInfoBean, moving its fields into that bean. An exception in either branch, such
     * as a failed cast or parse, is caught and only printed, so the listener is not called.
     */
    private void startPayment(IntegralExchangePayEntity payEntity) {
        if (payEntity == null) {
            return;
        }
        try {
            PayManager.PayListener payListener = new PayManager.PayListener() {
                @Override
                public void onResult(int code, String message) {
                    if (code == 1) {
                        listener.onPaySuccess();
                    }
                }
            };
            if (TextUtils.equals("alipay", payEntity.getPayment())) {
                //阿里支付
                String aliPayInfo = (String) payEntity.getPay_data();
                PayManager.aliPay(context, aliPayInfo, payListener);

            } else {
                Gson gson = new Gson();
                String json = gson.toJson(payEntity.getPay_data());
                PayInfoBean payInfoBean = gson.fromJson(json, PayInfoBean.class);
                PayManager.payWithInfo(context, payInfoBean, payListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
