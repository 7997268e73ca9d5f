/*
 * Wraps the kutil httpGet and httpPost helpers so callers pass only a path. Each request method
 * prefixes Constants.getServiceUrl() and logs the request. When isHasHeadToken is true, it adds a
 * "token" header from UserDao.getToken() and wraps the callback to log the response body before
 * forwarding code and body unchanged. repetitionHttpCode is the shared parser for that (code,
 * data) pair: it expects a JSON envelope with code, msg and data fields, and it returns the data
 * object as text only when both the transport code and the envelope code are 200.
 */
package com.tormeria.howear.net

import android.util.Log
import com.evnovio.kutil.HeadParam
import com.evnovio.kutil.Param
import com.evnovio.kutil.httpGet
import com.evnovio.kutil.httpPost
import com.google.gson.Gson
import com.king.zxing.util.LogUtils
import com.tormeria.howear.dao.StringDao
import com.tormeria.common.storage.UserDao
import com.tormeria.howear.model.event.TokenFailEvent
import com.tormeria.howear.remote.Constants
import leo.work.support.support.common.Talk
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

object HttpModelManager {

    /**
     * Sends a GET to the base URL plus path, with param as the query parameters; a null param
     * appears as the text "null" after the URL in the log line.
     */
    fun normalGet(
        path: String,
        invoker: (code: Int, data: String?) -> Unit,
        param: Param? = null,
        isHasHeadToken: Boolean = true
    ){
        val functionInvoker = invoker
        val dataParam = param
        val newUrl = Constants.getServiceUrl() + path
        LogUtils.e("url:${newUrl}${dataParam?.toGetParam()}")
        if (isHasHeadToken) {
            // The token is read on every call, so a token stored after login applies to the next
            // request.
            httpGet(newUrl, dataParam, HeadParam("token", UserDao.getToken()), functionInvoker = { code: Int, data: String? ->
                data?.let {
                    LogUtils.e(it)
                }
                functionInvoker(code, data)
            })
        } else {
            // Without the header, the caller's invoker is handed over directly, so the response
            // body is not logged here.
            httpGet(newUrl, dataParam, functionInvoker = functionInvoker)
        }
    }

    fun normalPost(
        path: String,
        body: Param?,
        isHasHeadToken: Boolean = true,
        invoker: (code: Int, data: String?) -> Unit
    ){
        val functionInvoker = invoker
        val dataParam = body
        val newUrl = Constants.getServiceUrl() + path
        // This overload logs through Log.i with the body rendered by toGetParam, while the other
        // two log through LogUtils.e.
        Log.i("httpManager:","url:${newUrl}${dataParam?.toGetParam()}")
        if (isHasHeadToken) {
            httpPost(newUrl, dataParam, HeadParam("token", UserDao.getToken()), functionInvoker = { code: Int, data: String? ->
                data?.let {
                    LogUtils.e(it)
                }
                functionInvoker(code, data)
            })
        } else {
            httpPost(newUrl, dataParam, functionInvoker = functionInvoker)
        }
    }

    /**
     * Posts a list body that is passed to httpPost as is; overload resolution picks this version
     * over the Param? one whenever a List is given.
     */
    fun normalPost(
           path: String,
           body: List<Any>,
           isHasHeadToken: Boolean = true,
           invoker: (code: Int, data: String?) -> Unit
       ){
           val functionInvoker = invoker
           val dataParam = body
           val newUrl = Constants.getServiceUrl() + path
           // A new Gson is built on each call and is used only to render the list for the log
           // line.
           val gsonx = Gson()
           LogUtils.e("httpManager:url:" + newUrl + ",dataParam" +  gsonx.toJson(dataParam))
           if (isHasHeadToken) {
               httpPost(newUrl, dataParam, HeadParam("token", UserDao.getToken()), functionInvoker = { code: Int, data: String? ->
                   data?.let {
                       LogUtils.e(it)
                   }
                   functionInvoker(code, data)
               })
           } else {
               httpPost(newUrl, dataParam, functionInvoker = functionInvoker)
           }
       }

    /** 公共处理结果
     */
    fun repetitionHttpCode(code: Int, data: String?, url: String, isShowErrToast : Boolean = false) : String? {
        // Any transport code other than 200 skips parsing and returns null. For example, code 200
        // with {"code":200,"data":{"a":1}} returns {"a":1}, and code 200 with {"code":500,...}
        // returns null.
        return if (code == 200) {
            try {
                // Malformed text makes JSONObject throw JSONException, as do missing keys or wrong
                // types in getInt, getString and getJSONObject, so each of these ends in the catch
                // with null.
                val resultObject = JSONObject(data)
                val resultCode = resultObject.getInt("code")
                // After posting TokenFailEvent, a 401 is still not 200, so the error branch below
                // also runs and the method returns null.
                if (resultCode == 401) {
                    EventBus.getDefault().post(TokenFailEvent())
                    LogUtils.e(
                        "登录失效" +
                                StringDao.getErrorMsg(code, resultObject.getString("msg") + "url为：${url}"))
                }
                if (resultCode == 200) {
                    val result = resultObject.getJSONObject("data").toString()
                    LogUtils.e(result)
                    result
                } else {
                    // 自定义错误弹出指定吐司
                   if(isShowErrToast){
                       // The toast uses a fixed string key, not the server's msg.
                       Talk.showToast(StringDao.getString("tip_1026_1"))
                   }
                    LogUtils.e("网络请求失败，返回code为" + resultCode + ",data为" + resultObject.getString("data") + ",msg" +
                            "为" + resultObject.getString("msg") + "url为：${url}")
                    null
                }
            } catch (e: JSONException) {
                LogUtils.e("网络请求异常，被catch住了,data:$data url为：${url}")
                null
            }
        } else {
            LogUtils.e("网络请求异常，被catch住了,data:$data url为：${url}")
            null
        }
    }

}
