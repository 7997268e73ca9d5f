/*
 * Sends license authentication requests as JSON POST bodies through one shared OkHttp client. The
 * gateway host is picked from a selector that setHost stores. The host is read on each post call,
 * so setHost must run before the post it should affect. Replies come back asynchronously through
 * the caller's Callback.
 */
package com.tormeria.license

import android.util.Log

import java.util.concurrent.TimeUnit

import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

object OkhttpHelper {

    private const val TEST_HOST = "https://test-gateway.example/gateway/user/"
    private const val HOST = "https://gateway.example/gateway/user/"
    private const val OVERSEAS_HOST = "https://gateway-overseas.example/gateway/user/"

    private const val URL = "license/api/v1/function/authentication"

    /**
     * Selector values: 1 picks HOST, 2 picks OVERSEAS_HOST, and any other value, including the
     * default 0, picks TEST_HOST.
     */
    private var current = 0;
    fun setHost( ver:Int){
        current = ver
    }
    /**
     * Built once and shared by every post; connect, read, write and the whole call are each capped
     * at 30 seconds.
     */
    private val client: OkHttpClient = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
        .callTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS).build()

    fun post(params: Map<String, String>, callback: Callback) {

        val host :String
        if (current==1){
            host = HOST
        }else if(current==2){
            host = OVERSEAS_HOST;
        }else{
            host = TEST_HOST
        }
        Log.i("WK_OkhttpHelper", "url : $host")
        // Each map entry becomes a string field of one flat JSON object; for example, platform and
        // encryptedInfo become two fields.
        val paramsJson = JSONObject(params)
        val request = Request.Builder().url(host + URL)
            .post(paramsJson.toString().toRequestBody("application/json".toMediaTypeOrNull())).build()
        // The full URL and parameters are logged only when the test host is in use.
        if (current!=1&&current!=2){
            Log.i("WK_OkhttpHelper", "url : $host$URL params :$params")
        }
        // enqueue returns at once, and OkHttp invokes the callback later on its own thread.
        client.newCall(request).enqueue(callback)
    }

}
