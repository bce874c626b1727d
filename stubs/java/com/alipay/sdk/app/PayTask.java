// Stand-in for Alipay's PayTask (com.alipay.sdk.app), which no registry here serves. There is no
// Alipay here: every order stays unpaid, answered as Alipay answers a failed payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Alipay's answer to the order: resultStatus 4000, the order was not paid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "订单支付失败");
        result.put("result", "");
        return result;
    }
}
