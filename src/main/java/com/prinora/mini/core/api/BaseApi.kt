/*
 * Base for API handlers: it supplies app, context and activity from the ApiContext and sends Event
 * calls on to a name-based invoke that subclasses override. It launches activities from the
 * activity, falling back to the context, and gets results through MiniResultLauncher. The
 * lifecycle hooks only log.
 */
package com.prinora.mini.core.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApi
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.MiniResultLauncher
import com.prinora.mini.utils.toFragmentActivity

open class BaseApi(var apiContext: ApiContext) : IApi {

    companion object {
        private const val TAG = "BaseApi"
    }

    /**
     * Each lazy value is read from apiContext once, on first access, and then cached, so a later
     * change to app.activity is not seen here.
     */
    val app: MiniApp by lazy { apiContext.app }

    val context: Context by lazy { apiContext.context }

    val activity: Activity? by lazy { apiContext.app.activity }

    override fun onCreate() {
        MiniSDK.d(TAG, "onCreate: $this")
    }

    override fun onDestroy() {
        MiniSDK.d(TAG, "onDestroy: $this")
    }

    /**
     * Returns false by default, which lets every event through to invoke.
     */
    override fun shouldInterceptEvent(
        event: Event,
        param: JSONObject,
        callback: IApiCallback
    ): Boolean {
        return false
    }

    override fun invoke(
        event: Event,
        param: JSONObject,
        callback: IApiCallback
    ) {
        // Passes on only the event name, so subclasses usually override just the String overload.
        invoke(event.name, param, callback)
    }

    override fun invoke(
        event: String,
        param: JSONObject,
        callback: IApiCallback
    ) {
        // No-op by default; subclasses handle the events they support.
    }

    /**
     * Failures from either start call are printed and swallowed, so callers never hear of them.
     */
    override fun startActivity(intent: Intent) {
        MiniSDK.d(TAG, "startActivity: $this")
        activity?.let {
            try {
                it.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } ?: run {
            MiniSDK.w(TAG, "startActivity: without activity but by $context")
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun startActivityForResult(
        intent: Intent,
        onActivityResult: ActivityResultCallback<ActivityResult>
    ) {
        // Works only when the context resolves to a FragmentActivity; otherwise the error is
        // logged and onActivityResult is never called.
        context.toFragmentActivity()?.let {
            MiniResultLauncher.launch(it, intent) { result: ActivityResult ->
                MiniSDK.d(TAG, "onActivityResult: $result -> $intent")
                onActivityResult.onActivityResult(result)
            }
        } ?: run {
            MiniSDK.e(TAG, "start activity for result error: $context")
        }
    }
}
