package com.prinora.mini.core

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Event

/**
 * One API handler of a mini app, built by ApiManager from the class ApiTable names for an event.
 */
interface IApi {
    fun onCreate()

    fun onDestroy()

    fun shouldInterceptEvent(event: Event, param: JSONObject, callback: IApiCallback): Boolean

    fun invoke(event: Event, param: JSONObject, callback: IApiCallback)

    fun invoke(event: String, param: JSONObject, callback: IApiCallback)

    fun startActivity(intent: Intent)

    fun startActivityForResult(intent: Intent, onActivityResult: ActivityResultCallback<ActivityResult>)
}
