/*
 * Backs the friend tab with three kinds of work: it fetches the mute status and the count of
 * pending friend invitations into private LiveData, registers the user with the IM backend and
 * logs in, and may ask the connected watch's paired audio device to bond over Bluetooth. validIm
 * drives the IM path: registerJIM stores whether credentials came back, posts registerJIMData,
 * then hands the credentials to loginJIM. createBound runs a chain of guards on an IO coroutine,
 * then sends an audio command to the watch. It then schedules a delayed bonding request, throttled
 * to once per day per audio address and index.
 */
package com.tormeria.feature.friend.viewmodel

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.feature.friend.JChatManager

class FriendTabViewModel : BaseViewModel() {

    /**
     * Holds the string returned by the mute-status request.
     */
    private val muteData = MutableLiveData<String>()
    /**
     * Holds the number of unread friend invitations, used for the red-dot badge.
     */
    private val friendInvReqCount = MutableLiveData<Int>()
    val registerJIMData = MutableLiveData<Boolean>()

    // 静默模式  0 关闭   1 开启
    private fun mute(mute: Boolean) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiFriend
                .muteStatus(if (mute) 1 else 0)
        }, {
            muteData.value = it
        })
    }

    // 加载邀请好友的未读数量 红点
    private fun loadFriendMsgCount() {
        launchOnlyResult({ RetrofitManager.getInstance().apiFriend.auditCount() }, {
            friendInvReqCount.value = it
        })
    }

    /**
     * 注册JIM
     */
    private fun registerJIM(activity: Activity) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiFriend.register()
        }, {
            LogUtils.i("J_Chat", "loginJIM==regImInfo:$it")
            // Stored as true only when both the IM user name and the password are non-empty;
            // validIm reads this flag to decide whether to register again.
            CacheManager.saveBoolean(
                "is_reg_im",
                !TextUtils.isEmpty(it.imUserName) && !TextUtils.isEmpty(it.imPassword)
            )
            registerJIMData.postValue(true)
            // Login starts only after the flag is saved and registerJIMData is posted, using
            // whatever credentials the response carried.
            loginJIM(it.imUserName, it.imPassword, activity)
        })
    }

    /**
     * 登陆
     */
    private fun loginJIM(usr: String, pwd: String, activity: Activity) {
        launchIO { JChatManager.login(usr, pwd, activity) }
    }

    // IM 注册 与 登陆
    // 注册成功后立即进行登陆操作
    fun validIm(activity: Activity) {
        // Registration is skipped only when both the stored flag is set and JChatManager reports
        // an active login. A user who has the flag but is logged out is registered again, and
        // login follows.
        if (CacheManager.getBoolean("is_reg_im") && JChatManager.isLogin()) {                  // 缓存了regImInfo信息说明已经注册过
            return
        } else {
            registerJIM(activity)
        }

    }

    /**
     *
     *  查看安卓设备与耳机连接情况
     */
    fun createBound(index: Int) {

        // Each guard below logs and returns early, so no command or pairing happens unless the
        // watch is connected and has a known, not yet connected audio address.
        launchIO {
            if (!ServiceManager.getDeviceService().isConnected) {
                LogUtils.e(TAG, "设备未连接")
                return@launchIO
            }
            val infoModel = DeviceInfoDao.getDeviceInfoModel(ServiceManager.getDeviceService().connectingMac)
            if (infoModel == null) {
                LogUtils.e(TAG, "infoModel为null")
                return@launchIO
            }
            if (infoModel.isAudioDeviceConnected) {
                LogUtils.i(TAG, "音频蓝牙已连接")
                return@launchIO
            }
            if (TextUtils.isEmpty(infoModel.audioMac)) {
                LogUtils.e(TAG, "音频mac地址为空")
                return@launchIO
            }
            // Continues only if the preference "market_application9" equals 1 (a missing value
            // counts as 0) or DeviceDao.isSupport(10) is true.
            if (!(PreferencesUtils.getInt(Utils.getApp(), "market_application9", 0) == 1 || DeviceDao.isSupport(10))) {
                return@launchIO
            }
            // The audio command is sent and isAudioDeviceOpen is persisted before the bond-state
            // check. Both happen even when the audio device is already bonded.
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendAudioBle(true))
            infoModel.isAudioDeviceOpen = true
            DeviceInfoDao.save(infoModel)
            val manager = Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val adapter = manager.adapter
            val device = adapter.getRemoteDevice(infoModel.audioMac) ?: return@launchIO
            if (device.bondState == BluetoothDevice.BOND_BONDED || device.bondState == BluetoothDevice.BOND_BONDING) {
                LogUtils.i(TAG, "音频蓝牙已配对过:" + device.address + " bondState：" + device.bondState)
                return@launchIO// 已经配对过
            }

            // With index 2, the key is "bound_chat_time_<audioMac>_2", so each audio address and
            // index pair has its own daily limit.
            val key = java.lang.String.format("bound_chat_time_%s_%d", infoModel.audioMac, index)
            if (TimeUtils.isToday(SPStaticUtils.getLong(key))) {
                LogUtils.i(TAG, "今天已调起配对过")
                return@launchIO
            }
            val mRxTimer = RxTimerUtil()
            // Waits 3 * 1000 = 3000 ms before asking the device service to bond.
            mRxTimer.timer((3 * 1000).toLong()) { number ->
                try {
                    LogUtils.i(TAG, "未配对过调起音频蓝牙配对:" + device.address)
                    ServiceManager.getDeviceService().createBond(infoModel.audioMac) { address, bondState ->
                        LogUtils.i(TAG, "音频蓝牙配对状态:" + address + " bondState:" + bondState)
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "调起音频蓝牙配对失败:" + e.localizedMessage)
                }

                // The timestamp is written even when createBond throws. A failed attempt still
                // blocks further attempts until the next day.
                SPStaticUtils.put(key, TimeUtils.getNowMills())
            }
        }
    }

}
