/*
 * Singleton that, once init has registered its listener, watches connection-state events from the
 * device service. When the code is 1, it stops any audio that is playing.
 */
package com.tormeria.feature.device

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.play.AudioPlayManager

/**
 *
 * 设备状态管理
 * */
object DeviceStateMgr {
    private val TAG = "DeviceStateMgr"
    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.BT_CONNECT_STATE) {
                LogUtils.i(TAG, "BT_CONNECT_STATE code ", code)

                // 状态码为1时停止正在进行的播放
                if (code == 1) {
                    if (AudioPlayManager.isPlaying()) {
                        AudioPlayManager.finishPlay()
                    }
                }
            }
        }
    }

    /**
     * Nothing is watched until this is called. The listener stays in mCallback for the life of the
     * object.
     */
    @JvmStatic
    fun init() {
        //监听设备状态变化
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.BT_CONNECT_STATE)
    }
}
