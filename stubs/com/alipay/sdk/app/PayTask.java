// Stand-in for the Alipay payment SDK (not served; a billing service): no payment can be made
// here, so every payment comes back unpaid, as if the user had cancelled it. Only a test's own
// call to answerPaid(true) makes it answer paid, until answerPaid(false).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: true makes payV2 answer paid ("9000"); a test resets it with false. */
    public static void answerPaid(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Answers at once with resultStatus "6001" (user cancelled), or "9000" while a test has set
     * answerPaid.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        // orderInfo is ignored here, while the Alipay SDK sends it on for payment and can answer
        // with other codes.
        result.put("resultStatus", answerPaid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", answerPaid ? "" : "用户中途取消");
        return result;
    }
}
