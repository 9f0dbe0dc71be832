/*
 * Sets a commission label: for a logged-in user it shows the amount or hides the label, and for a
 * logged-out user it always shows a fixed prompt.
 */
package com.velrozo.util;

import android.view.View;
import android.widget.TextView;

import com.belrovio.config.CommonConstants;
import com.belrovio.manager.UserManager;
import com.belrovio.util.StringUtils;
import com.velrozo.R;

public class CommodityShowUtils {

    /**
     * 佣金显示逻辑封装
     * @param view
     * @param commission
     * @param needLogin
     */
    public static void showCommission(TextView view, String commission,boolean needLogin){
        if (UserManager.getInstance().isLogin()) {
            String str = StringUtils.safeString(commission);
            // Exact string checks: "", "0" and "0.00" hide the label, but "0.0" still shows, as
            // "0.0元".
            if (!str.equals("") && !str.equals("0") && !str.equals("0.00")) {

                view.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.drawable.goode_itme_commission_bg);
                view.setText(commission + "元");

            } else {
                view.setVisibility(View.GONE);
            }

        } else {
            // Logged-out users always see the label, with a different background and the text from
            // CommonConstants.o.
            view.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.bg_commission);
            view.setText(CommonConstants.o);
        }
    }
}
