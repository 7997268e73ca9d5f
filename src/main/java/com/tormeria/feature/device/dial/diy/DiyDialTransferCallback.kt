package com.tormeria.feature.device.dial.diy

import com.tormeria.common.base.SimpleCallback
import com.tormeria.commonui.utils.ActivityUtils

/**
 * 传输回调
 */
internal class DiyDialTransferCallback(private val activity: DiyDialActivity) : SimpleCallback<DiyDialActivity, Int>(activity) {
    override fun onCallback(code: Int, progress: Int) {
        // Results that arrive after the activity is destroyed are dropped, so its views are never
        // touched.
        if (ActivityUtils.isDestroy(activity)) return
        activity.handleCallback(code, progress)
    }
}
