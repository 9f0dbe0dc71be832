package com.belrovio.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.HttpResponseCode;

import org.greenrobot.eventbus.EventBus;

public class CommonUtils {

    private static final String COLOR_PENDING = "#F15252";
    private static final String COLOR_DONE = "#999999";

    /**
     * Rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds; for example, 1 dp at density 1.5 gives 2, and 12 dp at 2.75 gives 33.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel gives a CharSequence, which is turned into a String.
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    /**
     * A link without a scheme gets https, e.g. "//a.com/x" or "a.com/x" gives "https://a.com/x";
     * null gives "".
     */
    public static String formatUrl(String url) {
        // Anything already containing "://" is kept unchanged.
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return StringUtils.safeString(url);
        }
        return "https:" + (url.startsWith("//") ? url : "//" + url);
    }

    /**
     * Flash-sale round: 0 started, 1 on sale, 2 coming.
     */
    public static String getStatusText(int status) {
        switch (status) {
            case 0:
                return "已开抢";
            case 1:
                return "抢购中";
            case 2:
                return "即将开抢";
            default:
                // An unknown status shows nothing.
                return "";
        }
    }

    /**
     * Exchange order: 0 unpaid, 1 paid and waiting for delivery, 2 shipped, others done.
     */
    public static String getGoodsStatusText(int status) {
        switch (status) {
            case 0:
                return "待支付";
            case 1:
                return "待发货";
            case 2:
                return "已发货";
            default:
                // Every status other than 0 to 2, negative ones included, counts as done.
                return "已完成";
        }
    }

    public static String getGoodsStatusColor(int status) {
        // Unpaid and waiting-for-delivery orders use the pending colour.
        return status == 0 || status == 1 ? COLOR_PENDING : COLOR_DONE;
    }

    /**
     * Prize: 3 not claimed yet; a claimed prize is an order with the exchange order statuses.
     */
    public static String getWinningStatusText(int status) {
        // 3 is checked first, since getGoodsStatusText would show it as done.
        return status == 3 ? "待领奖" : getGoodsStatusText(status);
    }

    public static String getWinningStatusColor(int status) {
        return status == 3 ? COLOR_PENDING : getGoodsStatusColor(status);
    }

    /**
     * Withdrawal: 0 under review, 1 paid out, 2 refused.
     */
    public static String getWithdrawStatusText(int status) {
        switch (status) {
            case 0:
                return "审核中";
            case 1:
                return "已到账";
            case 2:
                return "提现失败";
            default:
                return "";
        }
    }

    public static String getWithdrawStatusColor(int status) {
        // Only a payout is grey. Review, refusal and any unknown status use the pending colour.
        return status == 1 ? COLOR_DONE : COLOR_PENDING;
    }

    /**
     * Toasts the server's message, or defaultMsg when it has none. An expired login (401) also
     * logs the user out and opens the login page.
     */
    public static void handleRequestError(Context context, int code, String msg, String defaultMsg) {
        // An empty msg falls back to defaultMsg.
        ToastUtils.show(context, TextUtils.isEmpty(msg) ? defaultMsg : msg);
        if (code == HttpResponseCode.HTTP_UNAUTHORIZED) {
            // Logout clears the stored login before the event is posted, so receivers already see
            // isLogin() false.
            UserManager.getInstance().logout();
            EventBus.getDefault().post(new EventBusBean("login_out"));
            LoginCheckUtil.gotoLogin(context);
        }
    }
}
