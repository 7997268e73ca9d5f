package com.tormeria.module.pay.aliPay

/**
 * The map the Alipay SDK's PayTask.payV2 answers with, read by its keys: resultStatus (9000 paid,
 * 6001 cancelled, ...), result (the signed response) and memo (why, when not paid).
 */
class AliPayResult(rawResult: Map<String, String>?) {
    val resultStatus: String = rawResult?.get("resultStatus") ?: ""
    val result: String = rawResult?.get("result") ?: ""
    val memo: String = rawResult?.get("memo") ?: ""

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
