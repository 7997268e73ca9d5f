/*
 * Starts a mini app from this Activity through MiniSDK.startApp and returns its result.
 */
@file:JvmName("AppStartIntentKt")

package com.prinora.mini.core.app

import android.app.Activity
import android.content.Intent
import com.prinora.mini.MiniSDK

/**
 * 启动应用
 */
fun Activity.startApp(intent: Intent): Boolean {
    return MiniSDK.startApp(this, intent)
}
