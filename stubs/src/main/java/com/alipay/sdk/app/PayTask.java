// Stand-in of the Alipay SDK's PayTask (no Alipay SDK or app here): it never pays; every order
// comes back as cancelled by the user (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers as the SDK does when the user leaves the cashier without paying.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // The order string and the loading flag are ignored.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
