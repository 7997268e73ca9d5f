/*
 * Shows a progress dialog while a file is received from the device. initViews opens the dialog and
 * registers for receive-file, receive-log and device-state events. onDestroy removes that
 * listener. For receive-file events, code 0 sets the dialog text, 1 sets progress and 2 hands the
 * path to saveFile. A log event with code 1 or 2, or any device state other than connected, ends
 * the screen.
 */
package com.tormeria.howear.view

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.databinding.ActivityMemorandumTransBinding
import com.tormeria.feature.device.music.LocalMusicDialog

/**
 * 日志接收界面
 */
class DevLogReceiveActivity : BaseActivity<BaseViewModel, ActivityMemorandumTransBinding>() {
    /**
     * Created lazily on first use, which is the setTip call in initViews.
     */
    private val dialog: LocalMusicDialog by lazy { LocalMusicDialog(context, false) }

    private val callback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_RECEIVE_FILE) {
                when (code) {
                    0 -> {
                        dialog.setTip(data as String)
                    }
                    1 -> {
                        // Progress arrives as a Long and is narrowed to Int for the dialog.
                        val progress = (data as Long)
                        LogUtils.i(TAG, "receive progress: $progress")
                        dialog.setProgress(progress.toInt())
                    }
                    2 -> {
                        saveFile(data as String)
                        return
                    }
                }
            } else if (type == EventType.TYPE_RECEIVE_LOG) {
                // Codes 1 and 2 both show the "transfer complete" toast and close the screen.
                if (code == 1 || code == 2) {
                    ToastUtils.showToast("传输完成")
                    finish()
                }
            } else if (type == EventType.TYPE_DEVICE_STATE) {
                // Any state other than connected, such as a disconnect, closes the screen during
                // the transfer.
                if (code != DeviceState.STATE_CONNECTED) {
                    finish()
                }
            }
        }
    }
    override fun initViews() {
        super.initViews()
        dialog.setTip("接受文件开始~")
        dialog.show()
        // The dialog is shown before the listener is registered, so the first events already have
        // a visible dialog to update.
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_RECEIVE_FILE, EventType.TYPE_RECEIVE_LOG, EventType.TYPE_DEVICE_STATE)
    }

    fun saveFile(path: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(callback)
    }
}
