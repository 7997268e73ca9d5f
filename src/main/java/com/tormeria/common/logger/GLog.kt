package com.tormeria.common.logger

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.logger.core.GLogConfig

/**
 * Entry of the module loggers' tools.
 */
object GLog {
    /**
     * The loggers are configured through GLogConfig; the app has no settings screen of their own,
     * so this says where they stand.
     */
    @JvmStatic
    fun startSetttingActivity(activity: Activity) {
        ToastUtils.showShort("GLog: " + (if (GLogConfig.IS_SHOW_LOG) "on" else "off"))
    }
}
