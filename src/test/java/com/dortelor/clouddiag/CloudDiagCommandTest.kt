package com.dortelor.clouddiag

import com.dortelor.clouddiag.callback.DeviceSender
import com.dortelor.clouddiag.model.ConnectionState
import com.dortelor.crashdump.BoardLinkType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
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
import standin.board.WatchBoardStandIn
import standin.diag.DiagBroker

/**
 * A diagnosis command sent down by the cloud (the broker stand-in) reaches the watch through the
 * app's device sender, and the watch's answer is published back to the cloud, all through
 * DorteLorCloudDiag as the app calls it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CloudDiagCommandTest {
    private val broker = DiagBroker()
    private val received = CopyOnWriteArrayList<String>()

    private val board = WatchBoardStandIn(BoardLinkType.CLASSIC_BT)
    private val link = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The app's link to the watch: an AT command is answered with the version and OK, as the
     * board's AT console does; other bytes go to the watch's board (its files), whose answers the
     * app hands to the SDK.
     */
    private val watch = object : DeviceSender {
        var connected = true

        override fun sendToDevice(deviceId: String, data: ByteArray): Boolean {
            val text = String(data, Charsets.UTF_8)
            if (!text.startsWith("AT")) return runBlocking { board.send(deviceId, data) }
            received += text
            DorteLorCloudDiag.uploadBinaryData(deviceId, "VER:1.2.0\r\nOK\r\n".toByteArray())
            return true
        }

        override fun isDeviceConnected(deviceId: String): Boolean = connected
    }

    @Before
    fun setUp() {
        broker.start()
        link.launch { board.incoming("watch-1").collect { DorteLorCloudDiag.uploadBinaryData("watch-1", it) } }
        DorteLorCloudDiag.initialize(
            RuntimeEnvironment.getApplication(),
            CloudDiagConfig(serverUri = broker.uri(), deviceId = "gw-1", deviceSecret = "secret-1", enableSSL = false)
        )
        DorteLorCloudDiag.registerDeviceSender(watch)
        DorteLorCloudDiag.notifyDeviceChannelReady("watch-1", BoardLinkType.CLASSIC_BT)
        DorteLorCloudDiag.connect()
        runBlocking {
            withTimeout(15_000) {
                DorteLorCloudDiag.getConnectionStateFlow().first { it == ConnectionState.Connected }
            }
        }
        assertTrue(broker.hasSubscriber("devices/gw-1/user/events/down"))
    }

    @After
    fun tearDown() {
        DorteLorCloudDiag.release()
        link.cancel()
        board.close()
        broker.stop()
    }

    /** Sends a command down as the cloud does and returns the service of the answer holding [part]. */
    private fun command(taskId: String, taskExtInfo: String, part: String): JSONObject {
        broker.publish(
            "devices/gw-1/user/events/down",
            """{"object_device_id":"gw-1_watch-1","services":[{"service_id":"${'$'}cmd",""" +
                """"event_type":"cmd_request","paras":{"task_id":"$taskId","task_ext_info":$taskExtInfo}}]}"""
        )
        val answer = broker.awaitPublished("devices/gw-1_watch-1/user/events/up", part, 30_000)
        assertNotNull("no answer published to the cloud", answer)
        return JSONObject(answer!!.text()).getJSONArray("services").getJSONObject(0)
    }

    private fun sendAtCommand(taskId: String): JSONObject {
        val service = command(taskId, """{"type":"AT","value":"AT+VER","timeout_seconds":5}""", "cmd_response")
        assertEquals(taskId, service.getJSONObject("paras").getString("task_id"))
        return service.getJSONObject("paras").getJSONObject("task_ext_info")
    }

    @Test
    fun atCommandFromTheCloudIsAnsweredWithTheWatchsReply() {
        val answer = sendAtCommand("task-7")

        assertEquals(listOf("AT+VER\r\n"), received)
        assertEquals("VER:1.2.0\r\nOK\r\n", answer.getString("ret"))
        assertFalse(answer.has("errorCode"))
    }

    @Test
    fun atCommandForAWatchThatIsOffIsAnsweredDisconnected() {
        watch.connected = false

        val answer = sendAtCommand("task-8")

        assertTrue(received.isEmpty())
        assertEquals("DEVICE_DISCONNECTED", answer.getString("errorCode"))
    }

    @Test
    fun deviceFileListFromTheCloudIsAnsweredWithTheWatchsFolder() {
        board.putFile("/dump/core.bin", ByteArray(1200))
        board.putFile("/dump/log.txt", ByteArray(30))

        val report = command("task-9", """{"cmd":"DEVICE_FILE_LIST","path":"/dump"}""", "core.bin")

        val paras = report.getJSONObject("paras")
        assertEquals("SUCCESS", paras.getString("status"))
        val files = paras.getJSONArray("files")
        val names = (0 until files.length()).map { files.getJSONObject(it).getString("fileName") }.sorted()
        assertEquals(listOf("core.bin", "log.txt"), names)
    }
}
