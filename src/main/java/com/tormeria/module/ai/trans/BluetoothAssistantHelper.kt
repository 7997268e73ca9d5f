/*
 * Turns key presses from the glasses' Bluetooth assistant into actions. The action depends on the
 * key code, the activity currently on top, and whether the device for the reported MAC supports
 * feature 253. After init registers the listener, each event of the assistant-key type that
 * carries a String MAC goes to dealBluetoothAssistantKey. That method pauses a session, swaps
 * translation languages, starts or stops recording in the matching helper, or moves between the
 * AI, robot and one-key translation screens.
 */
package com.tormeria.module.ai.trans

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.VibrateUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.ai.robot.AiRobotHelper
import com.tormeria.module.ai.robot.WearFitAiMgr
import com.tormeria.module.ai.simInter.SimInterSessionMgr

/**
 * 眼镜蓝牙小助手的功能
 */
object BluetoothAssistantHelper {

    private const val TAG = "BluetoothAssistantHelper"

    /**
     * Must run once before any key event is handled. Until it does, nothing reaches
     * dealBluetoothAssistantKey.
     */
    fun init() {
        ServiceManager.getDeviceService()
            .registerListener(callback, EventType.TYPE_BLUETOOTH_ASSISTANT_KEY)
    }

    //私有变量：监听蓝牙小助手按键事件，data 为设备mac
    private val callback = object : OnEventListener {
        // Events of other types, and events without a String MAC, are dropped without logging.
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_BLUETOOTH_ASSISTANT_KEY && data != null && data is String) {
                dealBluetoothAssistantKey(code, data)
            }
        }
    }

    /**
     * 处理小助手按键
     * code 1：单击事件，对话暂停
     */
    private fun dealBluetoothAssistantKey(code: Int, mac: String) {
        // 根据当前页面区分处理
        val topActivity = ActivityUtils.getTopActivity()
        // With no top activity the name is empty, so all three page checks below come out false.
        val topClassName = topActivity?.localClassName ?: ""
        LogUtils.d(TAG, "topActivity = $topClassName ; code = $code")
        val isOneTran = topClassName.contains("OneTransActivity")
        val isJacketRobot = topClassName.contains("JacketRobotActivity")
        val isWearFitAi = topClassName.contains("WearFitAiActivity")

        val isSupport =
            DeviceDao.isSupport(DeviceDao.getDevice(mac), 253)

        try {
            // Codes other than 1 to 5 fall through and do nothing.
            when (code) {
                1 -> {
                    // The pause flag is only touched while a recording of type -1 or 5 runs and
                    // RecordAudioUtil is idle; otherwise only a log line is written.
                    if (RecordManger.isWorking() &&
                        (RecordManger.getRecordType() == -1 || RecordManger.getRecordType() == 5)
                        && !RecordAudioUtil.isWorking()
                    ) {
                        // 收音中：根据会话状态设置暂停标记
                        if (SimInterSessionMgr.isResume()) {
                            // Together with the else branch, this sets the click-pause flag to
                            // match the session's current resume state.
                            SimInterSessionMgr.setClickPause(true)
                        } else {
                            SimInterSessionMgr.setClickPause(false)
                        }
                    } else {
                        LogUtils.d(TAG, "soundPlay is no working")
                    }
                }

                2 -> {
                    // 一键翻译切换
                    if (isOneTran) {
                        // The current target language is passed to setAiLanguage first and the
                        // source second. A vibration of 300 ms then confirms the switch, and the
                        // key does nothing outside the one-key translation page.
                        val transLang = JacketTransHelper.getTransLang()
                        val sourceLang = JacketTransHelper.getSourceLang()
                        JacketTransHelper.setAiLanguage(transLang, sourceLang)
                        // 震动
                        VibrateUtils.vibrate(300)
                    }
                }

                3 -> {
                    // 开启录音
                    LogUtils.d(TAG, "$isOneTran")

                    // The checks run in priority order: the WearFit AI page, but only on a
                    // supported device, then the robot page. Any other page, including an
                    // unsupported device on the WearFit page, starts one-key translation with
                    // argument 2.
                    if (isSupport && isWearFitAi) {
                        WearFitAiMgr.startRecord("", true)
                    } else if (isJacketRobot) {
                        LogUtils.i(TAG, "")
                        AiRobotHelper.startRecord("", true)
                    } else {
                        // 默认一键翻译
                        JacketTransHelper.startRecord(2)
                    }
                }

                4 -> {
                    // 结束录音
                    // 一键翻译
                    if (RecordManger.isWorking() && RecordManger.getRecordType() == 6) {
                        JacketTransHelper.stopRecord(false)
                    }
                    // AI
                    if (RecordManger.isWorking() && RecordManger.getRecordType() == 3) {
                        AiRobotHelper.stopRecord(false)
                    }
                    // WearFit AI
                    if (RecordManger.isWorking() && RecordManger.getRecordType() == 106) {
                        WearFitAiMgr.stopRecord(false)
                    }
                }

                5 -> {
                    // The key toggles screens. Supported devices go between the WearFit AI page
                    // and one-key translation, and other devices go between the robot page and
                    // one-key translation.
                    if (isSupport) {
                        // 当前在AI界面就跳转一键翻译，否则跳转默认页面
                        if (isWearFitAi) {
                            LogUtils.i(TAG, "跳转至一键翻译界面...")
                            ActivityUtils.getTopActivity().finish()
                            openOneTran()
                        } else {
                            Navigator.start(BaseApplication.getContext(), "")
                        }
                    } else {
                        if (isJacketRobot) {
                            LogUtils.i(TAG, "跳转至一键翻译界面...")
                            ActivityUtils.getTopActivity().finish()
                            openOneTran()
                        } else {
                            Navigator.start(BaseApplication.getContext(), "/jacket/robot")
                        }
                    }
                }


            }
        } catch (e: Exception) {
            // An exception from any branch is caught and logged here, so a failed key action does
            // not propagate back into the device service callback.
            LogUtils.e(TAG, "bluetooth assistant err = ${e.message}")
        }
    }

    /**
     * Opens the one-key translation page only when it is not already on top and the app is in the
     * foreground. This prevents stacking a duplicate page, and prevents starting one from the
     * background.
     */
    private fun openOneTran() {
        val localClassName = ActivityUtils.getTopActivity().localClassName
        LogUtils.d(TAG, "topActivity = $localClassName")
        if (!localClassName.contains("OneTransActivity")
            && AppUtils.isAppForeground()) {
            Navigator.start(BaseApplication.getContext(), "/jacket/oneTrans")
        }
    }


}
