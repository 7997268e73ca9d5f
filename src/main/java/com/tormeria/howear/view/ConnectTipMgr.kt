/*
 * Shows a connection tip dialog after repeated failed connection results. init subscribes to
 * connection result events: a success resets the failure count and dismisses any open dialog. A
 * failure while the app is in the foreground adds one to the count and calls tryShow. tryShow
 * shows the dialog from the second failure on, but only over MainActivity on the device home
 * fragment or on a non-zero IndexContainerFragment page. Nothing is counted until init has been
 * called.
 */
package com.tormeria.howear.view

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.howear.view.device.home.DeviceHomeFragment
import com.tormeria.howear.view.dialog.ConnectTip2Dialog
import com.tormeria.howear.view.home.IndexContainerFragment

object ConnectTipMgr {
    private const val TAG = "ConnectTipMgr"
    private var dialog: ConnectTip2Dialog? = null

    /**
     * Counts failures seen while in the foreground. It is reset by a success or right after the
     * dialog is shown.
     */
    private var count = 0
    @JvmStatic
    fun init() {
        EventMgr.getConnectResultEvent().subscribe(this) {
            //连接成功
            if (it) {
                count = 0
                try {
                    // A dismiss that throws IllegalArgumentException is only logged, so a success
                    // still clears the count.
                    dialog?.dismiss()
                } catch (e: IllegalArgumentException) {
                    LogUtils.e(TAG, "Error dismissing dialog: ${e.message}")
                }
                return@subscribe
            }
            // Failures in the background are not counted, so the count only rises while the app is
            // visible.
            if (!AppUtils.isAppForeground()) {
                LogUtils.i(TAG, "connectResultEvent not Foreground")
                return@subscribe
            }
            count++
            tryShow()
        }
    }

    private fun tryShow() {
        // For example, the first failure makes count 1 and returns here; the second makes it 2 and
        // goes on to the checks below.
        if (count < 2) {
            LogUtils.i(TAG, "tryShow count < 2")
            return
        }
        // Keeps a second dialog from being stacked over one that is still visible.
        if (dialog != null && dialog?.isShowing == true) {
            LogUtils.i(TAG, "tryShow dialog is Showing")
            return
        }
        val topAct = ActivityUtils.getTopActivity()
        if (topAct is MainActivity) {
            val curFragment = topAct.getCurrentFragment()
            if (curFragment is DeviceHomeFragment) {
                show(topAct)
                // Resetting here means another dialog needs two more failures.
                count = 0
                return
            }
            if (curFragment is IndexContainerFragment) {
                // On page 0 nothing is shown and the count is kept, so the next failure tries
                // again.
                if (curFragment.getCurrentPage() == 0) {
                    LogUtils.i(TAG, "tryShow IndexContainerFragment index == 0")
                } else {
                    show(topAct)
                    count = 0
                }
                return
            } else if (curFragment != null) {
                LogUtils.i(TAG, "tryShow curFragment is ${curFragment.javaClass.simpleName}")
                return
            }
        } else {
            LogUtils.i(TAG, "tryShow topAct != MainActivity")
        }
    }

    private fun show(context: Context) {
        LogUtils.i(TAG, "show dialog")
        // Each show builds a new dialog and replaces the stored reference, which is what a later
        // success dismisses.
        dialog = ConnectTip2Dialog(context)
        dialog?.show()
    }
}
