/*
 * Sends text for translation as form fields query, from and to, signed with the client id and
 * secret. The reply goes back through TransCallback: a transport error passes the exception
 * message to onFailure, and any received body is passed to onSuccess unparsed. With a null
 * callback the request still runs and results are only logged.
 */
package com.jalvozo.magictool.translate

import com.jalvozo.du.ClientLog
import com.jalvozo.magictool.okhttp.OkHttpUtils
import com.jalvozo.magictool.okhttp.callback.StringCallback
import okhttp3.Call

object TransRequest {

    private val TAG = "MapRequest"

    fun translate(
        content: String,
        from: String,
        to: String,
        callback: TransCallback?,
        clientId: String?,
        clientSecret: String?,
        imei: String?
    ) {
        OkHttpUtils
            .post()
            .clientId(clientId).clientSecret(clientSecret)
            .url("https://iot-openapi.example/v2/trans/translate")
            .addParams("query", content)
            .addParams("from", from)
            .addParams("to", to)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    ClientLog.error(TAG, "onError response = " + e.message)
                    if (callback != null) {
                        callback.onFailure(e.message)
                    }
                }

                // The body's content is not inspected, so a reply describing a server-side error
                // still arrives through onSuccess.
                override fun onResponse(response: String, id: Int) {
                    ClientLog.debug(TAG, "onResponse response = $response")
                    if (callback != null) {
                        callback.onSuccess(response)
                    }
                }
            })
    }
}
