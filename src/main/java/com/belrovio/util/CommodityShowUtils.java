package com.belrovio.util;

import android.view.View;
import android.widget.TextView;

import com.belrovio.R;
import com.belrovio.config.CommonConstants;
import com.belrovio.manager.UserManager;

public class CommodityShowUtils {
    public static void showCommission(TextView textView, String commission, boolean isShowCommissionTagDefault) {
        if (UserManager.getInstance().isLogin()) {
            String commissionClear = StringUtils.safeString(commission);
            if (commissionClear.equals("") || commissionClear.equals("0") || commissionClear.equals("0.00")) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setBackgroundResource(R.drawable.goode_itme_commission_bg);
                textView.setText(commission + "元");
            }
        } else {
            if (isShowCommissionTagDefault) {
                textView.setVisibility(View.VISIBLE);
                textView.setBackgroundResource(R.drawable.bg_commission);
                textView.setText(CommonConstants.COMMISSION_TAG);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
