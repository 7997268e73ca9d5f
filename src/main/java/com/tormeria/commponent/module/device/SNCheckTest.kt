/*
 * Runs an eight-second timeout for reading a device SN. markGetSN saves test_device_sn as true and
 * posts message 999 on the main looper. markComplete cancels that message and clears the flag. If
 * markComplete does not come within 8 seconds, the handler logs the failure and calls showDialog.
 */
package com.tormeria.commponent.module.device

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import kotlin.jvm.JvmStatic

object SNCheckTest {
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 999) {
                LogUtils.i("SNCheckTest", "SN获取失败")
                showDialog()
            }
        }
    }


    @JvmStatic
    fun markGetSN() {
        CacheManager.saveBoolean("test_device_sn", true)
        // Any pending 999 is removed first, so the timer restarts and repeated calls leave a
        // single timeout.
        if (mHandler.hasMessages(999)) {
            mHandler.removeMessages(999)
        }
        val msg = Message.obtain()
        msg.what = 999
        mHandler.sendMessageDelayed(msg, (8 * 1000).toLong())
        LogUtils.i("SNCheckTest", "markGetSN")
    }

    fun markComplete() {
        mHandler.removeMessages(999)
        CacheManager.saveBoolean("test_device_sn", false)
        LogUtils.i("SNCheckTest", "markComplete")
    }

    private fun showDialog() {
    }

    private fun dismissDialog(dialog: CommonBottomTipDialog) {
        dialog.dismiss()
    }
}
