/*
 * Forwards transfer results to DiyDialActivity.handleCallback through a weak reference, dropping
 * each call once the activity has been collected or reports itself destroyed.
 */
package com.tormeria.feature.device.dial.diy

import com.tormeria.common.base.SimpleCallback
import com.tormeria.commonui.utils.ActivityUtils
import java.lang.ref.WeakReference

/**
 * 传输回调
 */
internal class DiyDialTransferCallback(activity: DiyDialActivity) : SimpleCallback<DiyDialActivity, Int>(activity) {
    private val activityRef = WeakReference(activity)

    override fun onCallback(code: Int, progress: Int) {
        val activity = activityRef.get() ?: return
        if (ActivityUtils.isDestroy(activity)) return
        activity.handleCallback(code, progress)
    }
}
