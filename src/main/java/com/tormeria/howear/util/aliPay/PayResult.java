package com.tormeria.howear.util.aliPay;

import java.util.Map;

/**
 * The Alipay SDK's pay answer (a map of its result fields): the status code and the result text
 * the app checks.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
