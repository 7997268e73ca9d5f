/*
 * Gives notification taps an Activity entry point that passes itself to DeviceForegroundNotifyMgr
 * within onCreate.
 */
package com.tormeria.module.device.work.notify

import android.app.Activity
import android.os.Bundle

import com.tormeria.common.log.LogUtils

/**
 * 通知内容点击的跳转入口：交给 [DeviceForegroundNotifyMgr] 处理后立即关闭自身。
 */
class DeviceForegroundNotifyClickActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i(TAG, "onCreate")
        DeviceForegroundNotifyMgr.onNotificationContentClick(this)
        // finish follows the handler call, so the handler still gets a live Activity.
        finish()
    }

    companion object {
        private const val TAG = "DeviceForegroundNotifyClick"
    }
}
