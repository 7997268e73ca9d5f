/*
 * Connects the religion module to the device layer. init registers a MuslimAnalyzer with the
 * device service, and clearPlay tears down the shared Koran player. sendPrayerTime fetches prayer
 * times asynchronously, then pushes them to the device as a MuslimBle packet.
 */
package com.tormeria.module.religion

import android.content.Context
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.qibla.PrayerTimeBean
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.qibla.ReligionModuleService
import com.tormeria.module.religion.ble.MuslimAnalyzer
import com.tormeria.module.religion.ble.MuslimBle
import com.tormeria.module.religion.util.KoranPlayerManager
import com.tormeria.module.religion.util.ReligionPrayerTimeHelper

class ReligionModuleServiceImpl : ReligionModuleService {
    val TAG: String = "ReligionModuleServiceImpl"

    /**
     * 清楚播放
     */
    override fun clearPlay() {
        // Acts on the singleton player instance, not a per-call object.
        KoranPlayerManager.getInstance().onDestroy()
    }

    /**
     * 发送蓝牙命令 时间
     */
    override fun sendPrayerTime() {
        // Device feature flag 134 gates the whole send; when it is unsupported, nothing is fetched
        // or sent.
        val support = DeviceDao.isSupport(134)
        if (!support) {
            LogUtils.w(TAG, "sendPrayerTime not support")
            return
        }
        LogUtils.i(TAG, "sendPrayerTime")
        ReligionPrayerTimeHelper.getPrayerTime(TAG, object : BaseCallback<List<PrayerTimeBean>>() {
            override fun callback(code: Int, prayerTimeBeans: List<PrayerTimeBean>?) {
                // Only non-zero codes continue; code 0 logs and returns without sending anything.
                if (code == 0) {
                    LogUtils.w(TAG, "ReligionPrayerTimeHelper getPrayerTime is error $code")
                    return
                }
                // A non-zero code is assumed to carry a list; a null list here throws from !!.
                // Times and enable flags come from the same list and go to the packet builder
                // together.
                val itemTimes = ReligionPrayerTimeHelper.getItemTimes(prayerTimeBeans!!)
                val itemEnables = ReligionPrayerTimeHelper.getItemEnables(prayerTimeBeans)
                LogUtils.i(TAG, "sendPrayerTime itemTimes: ", itemTimes.toString(), " itemEnables:", itemEnables, " ,itemRings")
                ServiceManager.getDeviceService().sendData(MuslimBle.sendPrayTime(itemTimes, itemEnables))
            }
        })
    }

    override fun init(context: Context) {
        LogUtils.i(TAG, "init")
        ServiceManager.getDeviceService().addAnalyzer(MuslimAnalyzer())
    }
}
