package com.tormeria.feature.device.dial.diy

import com.tormeria.common.base.SimpleCallback
import com.tormeria.commonui.utils.ActivityUtils

/**
 * 传输回调
 */
internal class DiyDialTransferCallback(private val activity: DiyDialActivity) : SimpleCallback<DiyDialActivity, Any?>(activity) {
    /**
     * progress must be a non-null Number, otherwise the cast throws. Fractional values are
     * truncated toward zero.
     */
    override fun onCallback(code: Int, progress: Any?) {
        onCallback(code, (progress as Number).toInt())
    }

    fun onCallback(code: Int, progress: Int) {
        // Results that arrive after the activity is destroyed are dropped, so its views are never
        // touched.
        if (ActivityUtils.isDestroy(activity)) return
        activity.handleCallback(code, progress)
    }
}
