/*
 * Bridges a WebView page to native code: the page calls submit with a JSON array string, Gson
 * parses it into a list of QuestionSubmitResultListEntity, and the list goes to the optional
 * callback, with null sent instead when the JSON is malformed.
 */
package com.tormeria.howear.view.question

import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.tormeria.howear.model.entity.question.QuestionSubmitResultListEntity

class QuestionJsInterface(private val callBack: OnWebJsCallBack? = null) {
    /**
     * WebView calls this on its own background thread, not the UI thread, so the callback runs
     * there too.
     */
    @JavascriptInterface
    fun submit(submitResultJsonString: String) {
        try {
            val listType = object : TypeToken<ArrayList<QuestionSubmitResultListEntity>>() {}.type
            val questionSubmitResultList = Gson().fromJson<List<QuestionSubmitResultListEntity>>(submitResultJsonString, listType)
            callBack?.submitQuestionResult(questionSubmitResultList)
        } catch (e: JsonSyntaxException) {
            callBack?.submitQuestionResult(null)
        }
    }

    interface OnWebJsCallBack {
        fun submitQuestionResult(submitResultList: List<QuestionSubmitResultListEntity>?)
    }
}
