package com.tormeria.aliiot

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.fd.Aliiot.core.common.Base64Tools
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.temp.BleUtil
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.ServiceManager
import com.tormeria.howear.model.entity.other.AliCheckAuth
import java.util.Base64
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The watch's bus-code channel (/aliiot/api, which the file-transfer notify hands the watch's frames
 * to): the app asks the watch for its IoT credentials over the file-transfer frames, takes the
 * credentials file the watch sends back, and tells the watch that the IoT cloud could not be reached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BusCodeChannelTest {

    /**
     * The last file sent to the watch, put together from the data frames after its head frame: the
     * first frame of a block has a 9-byte head, the others a 5-byte one.
     */
    private fun lastFileSent(): ByteArray {
        val frames = FakeWatch.sent.drop(FakeWatch.sent.indexOfLast { it.startsWith("sendFileTransHead(") })
            .filter { it.startsWith("sendFileTransData(") }
            .map { hex(it.substringAfter("(").substringBefore(")")) }
        return frames.foldIndexed(ByteArray(0)) { i, file, frame -> file + frame.copyOfRange(if (i == 0) 9 else 5, frame.size) }
    }

    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    private fun frameData(json: ByteArray): ByteArray =
        Base64.getDecoder().decode(JSONObject(String(json)).getString("data"))

    private fun u16(v: Int) = byteArrayOf((v shr 8).toByte(), v.toByte())

    /** A file as the watch sends it: its head frame (0xA0) and one data frame (0xA1). */
    private fun watchSends(desc: String, file: ByteArray, service: com.tormeria.commponent.api.AliIotService) {
        val payload = byteArrayOf(0x02, 0x00, desc.length.toByte()) + desc.toByteArray() +
            byteArrayOf(0, 0) + u16(file.size) + u16(CommonUtil.crcTable(file))
        service.parseDeviceData(byteArrayOf(0xA0.toByte(), 0, 0, 0, 0) + u16(payload.size) + u16(CommonUtil.crcTable(payload)) + payload)
        service.parseDeviceData(byteArrayOf(0xA1.toByte(), 0, 0, 0, 0) + u16(file.size) + u16(CommonUtil.crcTable(file)) + file)
    }

    @Test
    fun asksTheWatchForItsCredentials_thenTellsItTheCloudIsUnreachable() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        val service = ServiceManager.getAliIotService()
        assertTrue(service is AliIotServiceImpl)

        service.initAliiot()
        val head = FakeWatch.sent.last()
        assertTrue(head, head.startsWith("sendFileTransHead(A0") && head.contains(BleUtil.bytesToHexStr("wearos".toByteArray())))
        service.parseDeviceData(byteArrayOf(0xB0.toByte(), 0, 0, 0))
        val request = frameData(lastFileSent())
        assertArrayEquals(byteArrayOf(0x01, 0x0D, 0x00), request.copyOfRange(0, 3))
        assertTrue(String(request, 3, 13).all { it.isDigit() })
        service.parseDeviceData(byteArrayOf(0xB1.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0x03))

        // The credentials: product key at 3..13, device name at 14..42, auth code at 43..82.
        val credentials = ByteArray(3) + "a1ProductKy".toByteArray() + "d".repeat(29).toByteArray() + "c".repeat(40).toByteArray()
        val file = JSONObject().put("data", Base64.getEncoder().encodeToString(credentials)).toString().toByteArray()
        FakeWatch.sent.clear()
        watchSends(BusCodeManager.FND, file, service)
        assertEquals("sendFileReceiveHeadResp(0)", FakeWatch.sent[0])
        assertEquals("sendFileReceiveDataResp(0, 3)", FakeWatch.sent[1])

        // The IoT cloud cannot be reached: the watch is told state 0x02.
        assertTrue(FakeWatch.sent.last().startsWith("sendFileTransHead(A0"))
        service.parseDeviceData(byteArrayOf(0xB0.toByte(), 0, 0, 0))
        assertArrayEquals(byteArrayOf(0x03, 0x01, 0x00, 0x02), frameData(lastFileSent()))
    }

    @Test
    fun aFileWhoseLastBlockFitsInOneFrame_isTakenWhole() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        val service = ServiceManager.getAliIotService()
        val file = """{"data":""}""".toByteArray()
        val payload = byteArrayOf(0x02, 0x00, BusCodeManager.FND.length.toByte()) + BusCodeManager.FND.toByteArray() +
            byteArrayOf(0, 0) + u16(file.size) + u16(CommonUtil.crcTable(file))
        service.parseDeviceData(byteArrayOf(0xA0.toByte(), 0, 0, 0, 0) + u16(payload.size) + u16(CommonUtil.crcTable(payload)) + payload)
        FakeWatch.sent.clear()

        // Block 0 in two frames, block 1 in its first frame only.
        val block0 = file.copyOfRange(0, 6)
        val block1 = file.copyOfRange(6, file.size)
        service.parseDeviceData(byteArrayOf(0xA1.toByte(), 0, 0, 0, 0) + u16(6) + u16(CommonUtil.crcTable(block0)) + block0.copyOfRange(0, 3))
        service.parseDeviceData(byteArrayOf(0xA1.toByte(), 0, 0, 0, 1) + block0.copyOfRange(3, 6))
        assertEquals("sendFileReceiveDataResp(0, 0)", FakeWatch.sent.last())
        service.parseDeviceData(byteArrayOf(0xA1.toByte(), 0, 1, 0, 0) + u16(block1.size) + u16(CommonUtil.crcTable(block1)) + block1)
        assertEquals("sendFileReceiveDataResp(0, 3)", FakeWatch.sent.last())
    }

    @Test
    fun aFileOneByteShortOfAFrame_goesOutInFramesThatFitTheMtu() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        val service = ServiceManager.getAliIotService()
        service.disConnectIot()
        // The credentials request is this long; the first frame of a block has a 9-byte head.
        val size = GsonUtils.toJson(AliCheckAuth(Base64Tools.encodeToString(ByteArray(16)))).toByteArray().size
        val mtu = size + 6
        SPUtils.getInstance().put("device_mtu", mtu)
        service.initAliiot()
        service.parseDeviceData(byteArrayOf(0xB0.toByte(), 0, 0, 0))
        val frames = FakeWatch.sent.filter { it.startsWith("sendFileTransData(") }
        assertTrue(frames.toString(), frames.all { it.substringAfter("(").substringBefore(")").length / 2 <= mtu })
        assertArrayEquals(byteArrayOf(0x01, 0x0D, 0x00), frameData(lastFileSent()).copyOfRange(0, 3))
        service.disConnectIot()
    }
}
