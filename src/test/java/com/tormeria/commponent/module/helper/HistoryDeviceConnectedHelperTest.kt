package com.tormeria.commponent.module.helper

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.module.device.DeviceManagerService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A device service that reports every device connected. */
class ConnectedDeviceService : DeviceManagerService by FakeWatch.answering({ name, _ -> if (name == "isConnected") true else null })

/**
 * The watch card's state: 1 the last watch is connected, 2 a watch is paired but not connected,
 * 3 no watch is paired (other products do not count).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HistoryDeviceConnectedHelperTest {

    @Before
    fun setUp() {
        CacheManager.removeAllCache()
        FakeWatch.install()
    }

    private fun device(mac: String, productId: Int) = DeviceModel().apply {
        this.mac = mac
        this.productId = productId
    }

    @Test
    fun aWatchIsConnectedPairedOrToPair() {
        assertEquals(3, HistoryDeviceConnectedHelper.getConnectWatchStatus())

        DeviceDao.addDevice(device("AA:00:00:00:00:01", 11))
        assertEquals(3, HistoryDeviceConnectedHelper.getConnectWatchStatus())

        DeviceDao.addDevice(device("AA:00:00:00:00:02", 6))
        DeviceDao.saveLastDeviceMac("AA:00:00:00:00:02")
        assertEquals(2, HistoryDeviceConnectedHelper.getConnectWatchStatus())

        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/device/manager/api"] = RouteMeta.build(
                RouteType.PROVIDER, ConnectedDeviceService::class.java, "/device/manager/api", "device", null, -1, Int.MIN_VALUE
            )
        }
        assertEquals(1, HistoryDeviceConnectedHelper.getConnectWatchStatus())
    }
}
