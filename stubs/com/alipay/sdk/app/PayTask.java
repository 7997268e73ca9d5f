// Stand-in for the Alipay SDK (com.alipay.sdk, not served by any registry): payment is a billing service
// and is not rebuilt. Every payment answers unpaid: resultStatus 6001 (cancelled by the user).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Alipay's code for a payment that was not made (cancelled). */
    public static final String RESULT_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Asks for the payment in orderInfo; the answer is always "not paid". */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_CANCELLED);
        result.put("result", "");
        result.put("memo", "payment is not available");
        return result;
    }
}
