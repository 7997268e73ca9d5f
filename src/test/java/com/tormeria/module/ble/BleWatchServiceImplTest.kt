package com.tormeria.module.ble

import com.tormeria.commponent.RouterBootstrap
import com.tormeria.commponent.module.ble.BleOrderManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The watch service, found by its route (/ble/watch/api) as the app asks for it, packs a reminder's
 * content into the watch's 20-byte packets the way setSmartWarnCarryContent's comments state, and
 * asks the watch to open its UDP link with the value 1.
 */
@RunWith(RobolectricTestRunner::class)
class BleWatchServiceImplTest {

    @Test
    fun aReminderOf30BytesIsSent12InTheFirstPacketAnd18BehindSequence0() {
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        val service = BleOrderManager.getWatchService()
        assertTrue(service is BleWatchServiceImpl)

        val content = "abcdefghijklmnopqrstuvwxyz0123"
        val order = service.setSmartWarnCarryContent(7, 2, content)

        val header = byteArrayOf(0xAB.toByte(), 0x00, 0x23, 0xFF.toByte(), 0x72, 0x80.toByte(), 7, 2)
        val bytes = content.toByteArray()
        val expected = header + bytes.copyOfRange(0, 12) + byteArrayOf(0) + bytes.copyOfRange(12, 30)
        assertArrayEquals(expected, order.bytes)
        assertEquals(39, order.bytes.size)
        assertEquals(20, order.splitNum)
    }

    @Test
    fun openingTheWatchsUdpLinkSendsOne() {
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        val order = BleOrderManager.getWatchService().switchWifiUdp(true)

        assertArrayEquals(byteArrayOf(0xEA.toByte(), 0x00, 0x04, 0x00, 0x33, 0x08, 0x01), order.bytes)
    }
}
