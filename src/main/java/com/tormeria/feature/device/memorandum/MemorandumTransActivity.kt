/*
 * Shows a progress dialog while a memorandum file arrives from the device. When the transfer
 * finishes, the file is saved through the view model and the screen closes. The screen also closes
 * on a "voice_memo" cancel message or on any device state other than connected. The listener is
 * registered in initViews and unregistered in onDestroy. endCode remembers the last terminal code
 * so that onStart can close the screen again.
 */
package com.tormeria.feature.device.memorandum

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commonui.R
import com.tormeria.feature.device.databinding.ActivityMemorandumTransBinding
import com.tormeria.feature.device.music.LocalMusicDialog

/**
 * 备忘录界面
 */
class MemorandumTransActivity : BaseActivity<MemorandumViewModel, ActivityMemorandumTransBinding>() {
    /**
     * Last receive-file code, or -1 after a cancel message. Only 2 and -1 are terminal.
     */
    private var endCode = 0
    private val dialog by lazy {
        LocalMusicDialog(context)
    }
    private val callback = object : OnEventListener {
        // For receive-file events, code 1 carries a Long progress value, code 2 carries the saved
        // file's String path, and code -1 ends without saving.
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when(type){
                EventType.TYPE_RECEIVE_FILE -> {
                    endCode = code
                    when(code){
                        1 -> {
                            val p = data as Long
                            LogUtils.i(TAG, "receive progress: ${p}")
                            // Progress is truncated from Long to Int for the dialog.
                            dialog.setProgress(p.toInt())
                        }
                        2 -> {
                            var path = data as String
                            // The file is saved before the terminal check below closes the screen.
                            mViewModel.saveData(path)
                        }
                    }
                    // Code 1 keeps the dialog open. Codes 2 and -1 close both the dialog and the
                    // screen.
                    if (code == 2 || code == -1){
                        dialog.dismiss()
                        finish()
                    }
                }
                EventType.TYPE_RECEIVE_OPT -> {
                    val opt = data as? String
                    // Only this exact string counts as a cancel. It records -1 so that onStart
                    // treats the transfer as ended.
                    if (opt == "voice_memo"){
                        endCode = -1
                        LogUtils.i(TAG, "receive opt cancel")
                        dialog.dismiss()
                        finish()
                    }

                }
                EventType.TYPE_DEVICE_STATE -> {
                    // Any state other than connected ends the transfer screen.
                    if (code != DeviceState.STATE_CONNECTED){
                        dialog.dismiss()
                        finish()
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * 初始化界面
     */
    override fun initViews() {
        super.initViews()
        dialog.setTip(getString(R.string.memorandum_receive_tip))
        dialog.show()
        // Registers for file, operation and state events only.
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_RECEIVE_FILE, EventType.TYPE_RECEIVE_OPT, EventType.TYPE_DEVICE_STATE)
    }

    override fun onStart() {
        super.onStart()
        // Closes the screen if a terminal code was recorded before this start.
        if (endCode == -1 || endCode == 2){
            dialog.dismiss()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(callback)
    }
}
