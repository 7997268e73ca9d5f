package com.tormeria.module.device

import com.tormeria.commponent.RouterBootstrap
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The device service, found by its route (/device/manager/api) as the app asks for it, answers
 * with no watch bound: not connected, in no connection state.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceServiceRouteTest {

    @Test
    fun theDeviceServiceIsFoundByItsPathAndReportsNoWatch() {
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        val service = ServiceManager.getDeviceService()
        assertTrue(service is DeviceServiceImpl)

        assertFalse(service.isConnected())
        assertFalse(service.isConnected("C0:11:22:33:44:55"))
        assertEquals(DeviceState.STATE_NO_CONNECTION, service.getDeviceState())
    }
}
