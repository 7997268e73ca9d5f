/*
 * Sends asynchronous GET and form POST requests through one shared OkHttpClient and hands each
 * outcome to a caller lambda as an AppResponse. getRun and postRun build the request, add at most
 * one header, and enqueue it with a callback from getAsyncCallBack. A failure whose cause is a
 * SocketTimeoutException goes to autoAgainConnect, which re-enqueues the same request while the
 * object-wide serversLoadTimes counter is below maxLoadTimes. Any response resets that counter, so
 * all calls in flight share one retry budget.
 */
package com.evnovio.kutil

import android.util.Log
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

object NetTools {
    /**
     * Counts retries made since the last response from any call, and is only changed under the
     * object's lock.
     */
    private var serversLoadTimes = 0

    private var maxLoadTimes = 3
    private var connectTimeout: Long = 10 * 1000
    private var readTimeout: Long = 20 * 1000
    private var client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .build()


    /**
     * Rebuilds the client from the current one, so its other settings are kept; calls already
     * enqueued keep the old client, while later calls and retries use the new one.
     */
    fun setInfo(maxLoad: Int = 3, connectTimeout: Long = 10 * 1000, readTimeout: Long = 20 * 1000) {
        maxLoadTimes = maxLoad
        this.connectTimeout = connectTimeout
        this.readTimeout = readTimeout
        client = client.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build()
    }

    fun getRun(url: String, headParam: HeadTokenBean? = null, onResponseInvoker: (AppResponse) -> Unit) {
        val builder: Request.Builder = Request.Builder()
        if (headParam != null) builder.addHeader(headParam.name, headParam.value)
        val request: Request = builder
                .url(url)
                .build()
        client.newCall(request).enqueue(getAsyncCallBack(onResponseInvoker))
    }

    fun postRun(url: String, head: HeadTokenBean? = null, hashMap: HashMap<String, String>?, onResponseInvoker: (AppResponse) -> Unit) {
        // A null map still posts an empty form body.
        var body: RequestBody = FormBody.Builder().build()
        if (hashMap != null) {
            val bodyBuilder: FormBody.Builder = FormBody.Builder()
            val allK: Set<String> = hashMap.keys
            allK.forEach {
                bodyBuilder.add(it, hashMap.getValue(it))
            }
            body = bodyBuilder.build()
        }
        val builder = Request.Builder()
        if (head != null) builder.addHeader(head.name, head.value)
        val request: Request = builder
                .url(url)
                .post(body)
                .build()
        client.newCall(request).enqueue(getAsyncCallBack(onResponseInvoker))
    }

    // Re-enqueues the call on a timeout until maxLoadTimes retries have been made
    @Synchronized
    private fun autoAgainConnect(call: Call, e: Exception, callback: Callback): Boolean {
        // With maxLoadTimes 3, three timeouts in a row across all calls are retried, and the
        // fourth is reported as a failure until some response resets the counter.
        if (e.cause is SocketTimeoutException && serversLoadTimes < maxLoadTimes) {
            Log.i("NetTool", "onFailure: 网络请求超时,重新尝试")
            serversLoadTimes++
            client.newCall(call.request()).enqueue(callback)
            return true
        } else return false
    }

    private fun getAsyncCallBack(onResponseInvoker: (AppResponse) -> Unit): Callback {
        return object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // An exception with no cause is reported at once and is never retried.
                if (e.cause == null) onResponseInvoker(AppResponse(false, e.toString()))
                else {
                    // Passing this reuses the same callback, so a retried call still reports to
                    // the original lambda.
                    if (!autoAgainConnect(call, e, this)) {
                        onResponseInvoker(AppResponse(false, e.toString()))
                        e.printStackTrace()
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Any HTTP status gives isSuccess true here, and a null body means the lambda is
                // not called at all.
                synchronized(this@NetTools) { serversLoadTimes = 0 }
                val string: String? = response.body?.string()
                if (string != null) onResponseInvoker(AppResponse(true, string))
            }
        }
    }

    data class AppResponse(var isSuccess: Boolean, var requestString: String)
    data class HeadTokenBean(var name: String, var value: String)

}
