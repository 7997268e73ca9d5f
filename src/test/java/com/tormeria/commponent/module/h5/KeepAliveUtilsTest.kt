package com.tormeria.commponent.module.h5

import android.os.Looper
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.module.helper.ConnectedDeviceService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A connected watch with the battery setting (feature 221), the app not yet on the battery
 * whitelist: within three minutes of the last battery dialog no dialog comes up, and the caller
 * goes on at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class KeepAliveUtilsTest {

    @Test
    fun aBatteryDialogHeldBackStillLetsTheCallerGoOn() {
        CacheManager.removeAllCache()
        FakeWatch.install()
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/device/manager/api"] = RouteMeta.build(
                RouteType.PROVIDER, ConnectedDeviceService::class.java, "/device/manager/api", "device", null, -1, Int.MIN_VALUE
            )
        }
        DeviceDao.addDevice(DeviceModel().apply { mac = "AA:BB:CC:DD:EE:02"; supports = "[221]" })
        DeviceDao.saveLastDeviceMac("AA:BB:CC:DD:EE:02")
        CacheManager.saveLong("battery_optimization", System.currentTimeMillis())

        var wentOn = false
        KeepAliveUtils.showBatteryDialog(RuntimeEnvironment.getApplication(), { wentOn = true })
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(wentOn)
    }
}
