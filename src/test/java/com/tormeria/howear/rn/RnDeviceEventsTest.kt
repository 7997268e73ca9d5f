package com.tormeria.howear.rn

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.howear.rn.RnModulesTest.Answer
import com.tormeria.howear.rn.api.ble.RnBleApi
import com.tormeria.howear.rn.api.device.RnDeviceApi
import com.tormeria.howear.rn.api.event.RnEventNotifyApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The device calls of the JS pages reach the watch through the app's device service, and the device
 * service's events reach the state the JS side asks for: PhDevice's reset sends the watch its reset
 * order; PhEventNotify keeps each device's audio Bluetooth state, which PhBluetooth answers with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class RnDeviceEventsTest {
    private val mac = "AA:BB:CC:DD:EE:02"
    private val context get() = ReactApplicationContext(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        ServerTestSetup.startApp()
        FakeWatch.install()
    }

    @Test
    fun resetDeviceSendsTheWatchItsResetOrder() {
        val answer = Answer().also { RnDeviceApi(context).resetDevice(Arguments.createMap(), it) }
        assertEquals(listOf("setResetBand()"), FakeWatch.sent)
        assertNotNull(answer.value)
    }

    @Test
    fun audioBluetoothStateFollowsTheDeviceEvents() {
        val events = RnEventNotifyApi(context)
        val before = FakeWatch.listeners.size
        events.initialize()
        // the device service's listener the module registers first
        val device = FakeWatch.listeners[before]
        val ble = RnBleApi(context)
        fun connected() = Answer().also {
            ble.getAudioBTState(Arguments.createMap().apply { putString("deviceId", mac) }, it)
        }.value!!.getBoolean("connected")
        try {
            device.onEvent(EventType.TYPE_DEVICE_BT_STATUS, 1, mac)
            assertTrue(connected())
            device.onEvent(EventType.TYPE_DEVICE_STATE, DeviceState.STATE_NO_CONNECTION, mac)
            assertFalse(connected())
        } finally {
            events.invalidate()
        }
        // a call without its device is refused
        assertEquals("-1", Answer().also { ble.getAudioBTState(Arguments.createMap(), it) }.code)
    }
}
