// Stand-in for the Alipay SDK (billing, not served): every payment answers unpaid ("4000", 订单支付失败),
// unless a test sets the next answer itself.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** the resultStatus the next payV2 answers; only a test sets it */
    public static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * Both arguments are ignored, unlike Alipay's SDK, which runs the order.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "订单支付失败");
        return result;
    }
}
