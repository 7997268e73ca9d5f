package com.dortelor.clouddiag.uploader

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.diag.DiagFileServer

/**
 * An offline diagnosis log sent the whole way (announce, upload, complete) to the stand-in
 * diagnosis file service on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineLogUploaderTest {
    private val server = DiagFileServer()
    private val context = RuntimeEnvironment.getApplication()
    private val device = OfflineLogUploader.DeviceInfo(sn = "SN-1", hardwareMode = "HW", version = "1.0", type = "watch")

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun logReachesTheServiceAndIsClosed() = runBlocking {
        val log = File(context.cacheDir, "offline.log").apply { writeText("boot ok\nassert at 0x42\n") }
        val result = OfflineLogUploader(context, "token-1", server.baseUrl() + "/").uploadOfflineLogFile(log, device, "log")

        assertTrue(result.isSuccess)
        val stored = server.files().single()
        assertEquals(result.getOrThrow(), stored.fileId)
        assertEquals("offline.log", stored.fileName)
        assertEquals("SN-1", stored.deviceSn)
        assertArrayEquals(log.readBytes(), stored.bytes)
        assertTrue(stored.completed)
    }

    @Test
    fun logIsSentWhileItIsRead() {
        // The service sees the upload begin while the uploader is still reading the file.
        val uploadBegun = CountDownLatch(1)
        val store = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/files/") { exchange ->
                uploadBegun.countDown()
                exchange.requestBody.readBytes()
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            start()
        }
        val log = File(context.cacheDir, "large.log").apply { writeBytes(ByteArray(512 * 1024) { it.toByte() }) }
        var begunBeforeLastRead: Boolean? = null
        val sent = try {
            val url = "http://${store.address.hostString}:${store.address.port}/files/f1"
            StagedFileUploadHttpClient("token-1").uploadFile(log, url) { uploaded, total, _ ->
                if (uploaded in 1 until total && begunBeforeLastRead == null) {
                    begunBeforeLastRead = uploadBegun.await(5, TimeUnit.SECONDS)
                }
            }
        } finally {
            store.stop(0)
        }

        assertTrue(sent)
        assertEquals(true, begunBeforeLastRead)
    }

    @Test
    fun emptyLogIsNotSent() = runBlocking {
        val log = File(context.cacheDir, "empty.log").apply { writeText("") }
        val result = OfflineLogUploader(context, "token-1", server.baseUrl()).uploadOfflineLogFile(log, device, "log")

        assertTrue(result.isFailure)
        assertTrue(server.files().isEmpty())
    }

    @Test
    fun refusedAnnouncementFailsTheUpload() = runBlocking {
        val log = File(context.cacheDir, "offline.log").apply { writeText("data") }
        val result = OfflineLogUploader(context, "", server.baseUrl()).uploadOfflineLogFile(log, device, "log")

        assertTrue(result.isFailure)
        assertTrue(server.files().isEmpty())
    }
}
