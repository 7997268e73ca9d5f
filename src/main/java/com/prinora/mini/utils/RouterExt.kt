/*
 * Turns an ARouter Postcard into an explicit activity Intent and launches it through BaseApi for a
 * result, reporting a canceled result when no activity route resolves.
 */
package com.prinora.mini.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.prinora.mini.core.api.BaseApi

/**
 * 获取构建跳转的intent
 */
fun Postcard.createIntent(context: Context): Intent? {
    try {
        // Fills destination, type and extras from the route table; an unknown path returns null
        // instead of throwing.
        LogisticsCenter.completion(this)
    } catch (ex: NoRouteFoundException) {
        ex.printStackTrace()
        return null
    }

    // Only activity routes produce an intent; every other route type yields null.
    if (type != RouteType.ACTIVITY) return null
    // Build intent
    val intent = Intent(context, destination)
    intent.putExtras(extras)
    // Set flags.
    val flags = flags
    // A value of -1 means no flags were set on the postcard, so the intent keeps its defaults.
    if (flags != -1) intent.flags = flags
    // Non activity, need set it launch mode to new task
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Set Action
    if (!TextUtils.isEmpty(action)) {
        intent.action = action
    }
    return intent
}

/**
 * 跳转并获取返回结果, 未找到路由时回调 CANCELED 结果
 * @param onActivityResult 回调处理
 */
fun Postcard.navigationForResult(api: BaseApi, onActivityResult: ActivityResultCallback<ActivityResult>) {
    val intent = createIntent(api.context)
    if (intent != null) {
        api.startActivityForResult(intent, onActivityResult)
    } else {
        // Invoked synchronously with RESULT_CANCELED and no data, so callers handle a missing
        // route as a cancel.
        onActivityResult.onActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))
    }
}
