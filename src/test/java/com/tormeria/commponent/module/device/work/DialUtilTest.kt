package com.tormeria.commponent.module.device.work

import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * A dial goes to the watch in 1024-byte chunks: the watch names the chunk it wants next, the last
 * one is marked, and losing the connection ends the transfer.
 */
@RunWith(RobolectricTestRunner::class)
class DialUtilTest {
    private lateinit var dial: File

    @Before
    fun setUp() {
        FakeWatch.install()
        dial = File.createTempFile("dial", ".bin")
        dial.writeBytes(ByteArray(2500) { it.toByte() })
        DialUtil.getInstance().start("AA:BB:CC:DD:EE:FF", DialModel(), dial.path)
    }

    @After
    fun tearDown() {
        DialUtil.getInstance().setStart()
        dial.delete()
    }

    private fun requested(index: Int) = FakeWatch.emit(EventType.TYPE_DEVICE_DIAL_TRANSFER, 0, index)

    @Test
    fun sendsTheChunkTheWatchAsksForAndMarksTheLastOne() {
        assertEquals("switchSpeed(true)", FakeWatch.sent[0])
        assertTrue(FakeWatch.sent[1].matches(Regex("""sendDialReq\(1024, 0, -?\d+, 0, 2500\)""")))

        requested(2)
        assertTrue(FakeWatch.sent.last().matches(Regex("""sendDialReq\(452, 2, -?\d+, 1, 2500\)""")))

        requested(3)
        assertEquals("switchSpeed(false)", FakeWatch.sent.last())
        assertFalse(DialUtil.getInstance().isStart)
        assertTrue(FakeWatch.listeners.isEmpty())
    }

    @Test
    fun losingTheConnectionEndsTheTransfer() {
        FakeWatch.emit(EventType.TYPE_DEVICE_STATE, DeviceState.STATE_CONNECTED, null)
        assertTrue(DialUtil.getInstance().isStart)

        FakeWatch.emit(EventType.TYPE_DEVICE_STATE, DeviceState.STATE_NO_CONNECTION, null)
        assertFalse(DialUtil.getInstance().isStart)
        assertEquals("switchSpeed(false)", FakeWatch.sent.last())
        assertTrue(FakeWatch.listeners.isEmpty())
    }
}
