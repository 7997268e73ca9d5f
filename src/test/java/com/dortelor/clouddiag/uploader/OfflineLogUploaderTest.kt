package com.dortelor.clouddiag.uploader

import java.io.File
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
