// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android calls Alipay's own servers and waits
// for its pay page, which cannot finish here). It is the billing stand-in: no money moves, and by default
// it answers 6004 ("result unknown, ask the merchant's server"), so only the server's order status counts.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {
    /** What payV2 answers for an order string; a test may replace it (and reset it to PayTask::unpaid). */
    public static volatile Function<String, Map<String, String>> billing = PayTask::unpaid;

    public PayTask(Activity activity) {}

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Answers at once from billing, ignoring showPayLoading; the real call blocks until
        // Alipay's pay flow ends.
        return billing.apply(orderInfo);
    }

    public static Map<String, String> unpaid(String orderInfo) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6004");
        result.put("result", "");
        result.put("memo", "支付结果未知，请查询商户订单状态");
        return result;
    }
}
