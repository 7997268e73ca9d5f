package com.tormeria.commponent.module.device.work

import com.tormeria.common.DeviceFeatures
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.storage.model.DeviceInfoModel
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.FakeWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A connected watch that takes its settings one order at a time (no feature 117) is sent the
 * phone's language, which its stored settings keep, and all eight alarm slots; the weather goes
 * only to a watch whose feature list has weather.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"], qualifiers = "fr")
class GetDeviceDataBizTest {
    private val mac = "AA:BB:CC:DD:EE:01"

    private fun connect(vararg supports: Int): DeviceInfoModel {
        FakeWatch.install()
        DeviceDao.addDevice(DeviceModel().apply { this.mac = this@GetDeviceDataBizTest.mac; this.supports = supports.joinToString(",", "[", "]") })
        DeviceDao.saveLastDeviceMac(mac)
        return DeviceInfoModel().apply { this.mac = this@GetDeviceDataBizTest.mac }
    }

    @Test
    fun aWatchWithoutTheSettingsSyncGetsEachSettingTheLanguageAmongThem() {
        GetDeviceDataBiz.deviceInfoBiz(connect(DeviceFeatures.WEATHER))

        assertTrue(FakeWatch.sent.contains("setBandLanguage(13)"))
        assertEquals("13", DeviceSettingDao.getDeviceSettingModel(mac).language)
        assertEquals(8, FakeWatch.sent.count { it.startsWith("setAlertClock(") })
    }

    @Test
    @Config(qualifiers = "fi")
    fun aFinnishPhoneSendsFinnishNotNorwegian() {
        connect()
        GetDeviceDataBiz.setLanguage(mac)
        assertTrue(FakeWatch.sent.contains("setBandLanguage(28)"))
    }

    @Test
    @Config(qualifiers = "uk")
    fun aUkrainianPhoneSendsUkrainianNotFinnish() {
        connect()
        GetDeviceDataBiz.setLanguage(mac)
        assertTrue(FakeWatch.sent.contains("setBandLanguage(29)"))
    }

    @Test
    fun theWeatherGoesOnlyToAWatchThatHasIt() {
        GetDeviceDataBiz.weatherOrder(connect(DeviceFeatures.ALARM_CLOCK))
        assertFalse(FakeWatch.sent.contains("sendWeather(true)"))

        GetDeviceDataBiz.weatherOrder(connect(DeviceFeatures.ALARM_CLOCK, DeviceFeatures.WEATHER))
        assertTrue(FakeWatch.sent.contains("sendWeather(true)"))
    }
}
