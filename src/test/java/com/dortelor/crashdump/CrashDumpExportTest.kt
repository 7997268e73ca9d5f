package com.dortelor.crashdump

import java.io.ByteArrayInputStream
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import standin.board.WatchBoardStandIn
import standin.diag.DiagFileServer

/**
 * A crash dump fetched from the watch over the board file protocol, written to the dump store and
 * sent to the stand-in diagnosis file service, the way a manual export runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashDumpExportTest {
    private val server = DiagFileServer()
    private val watch = WatchBoardStandIn()
    private val context = RuntimeEnvironment.getApplication()
    private val dump = ByteArray(3000) { (it * 7).toByte() }
    private val deviceInfo = DumpDeviceInfo(sn = "SN-1", version = "FW_ID=1.2.0", hardwareModel = "W1")
    private val arbiter = TransferArbiter()
    private lateinit var repository: CrashDumpRepository
    private lateinit var exporter: CrashDumpExporter

    @Before
    fun setUp() {
        server.start()
        watch.putFile("/dump/core.bin", dump)
        repository = CrashDumpRepository(context)
        val provider = ProtocolBoardFileProvider(
            watch,
            BoardFileProtocolConfig(
                BoardLinkType.BLE, File(context.cacheDir, "board"),
                negotiationAckTimeoutMs = 1_000L, negotiationRetryStopDelayMs = 0L, postDownloadCompletionDelayMs = 0L
            )
        )
        exporter = CrashDumpExporter(
            transferArbiter = arbiter,
            repository = repository,
            fileProvider = provider,
            scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        )
    }

    @After
    fun tearDown() {
        watch.close()
        server.stop()
    }

    private fun export(token: String = "token-1"): CrashDumpState = runBlocking {
        exporter.triggerManualExport("watch-1", deviceInfo, "/dump/core.bin", dump.size, token, server.baseUrl())
        withTimeout(30_000) {
            exporter.state.first { it.stage in FINISHED }
        }
    }

    @Test
    fun dumpIsWrittenFromTheWatchAndSentToTheService() {
        val state = export()

        assertEquals(state.message, CrashDumpStage.UPLOADED, state.stage)
        val staged = repository.stagedDirectory.listFiles()!!.single()
        assertArrayEquals(dump, staged.readBytes())
        val stored = server.files().single()
        assertArrayEquals(dump, stored.bytes)
        assertEquals("SN-1", stored.deviceSn)
        assertTrue(stored.completed)
        val record = runBlocking { repository.getAllRecords() }.single()
        assertEquals(DumpUploadStatus.UPLOADED, record.status)
        assertEquals(record.id, state.activeRecordId)
    }

    @Test
    fun directoryExportWalksTheWatchsDumpFolderAndSendsItsDumpsAsOneZip() {
        val dtcm = ByteArray(700) { 1 }
        val psram = ByteArray(1500) { (it % 13).toByte() }
        watch.putFile("/user/temp/exc/APP_DTCM_ORIGIN.bin", dtcm)
        watch.putFile("/user/temp/exc/PSRAM_ORIGIN.bin", psram)
        watch.putFile("/user/temp/exc/old/MCPU_TRACE_MEM_REGION.bin", ByteArray(300) { 5 })

        val state = runBlocking {
            exporter.triggerDirectoryExport(
                "watch-1", deviceInfo, CrashDumpDeviceType.DEVICE_3321, "token-1", server.baseUrl(), listOf("/user/temp/exc")
            )
            withTimeout(30_000) { exporter.state.first { it.stage in FINISHED } }
        }

        assertEquals(state.message, CrashDumpStage.UPLOADED, state.stage)
        val entries = mutableMapOf<String, ByteArray>()
        ZipInputStream(ByteArrayInputStream(server.files().single().bytes)).use { zip ->
            generateSequence { zip.nextEntry }.forEach { entries[it.name.substringAfterLast('/')] = zip.readBytes() }
        }
        assertEquals(setOf("APP_DTCM_ORIGIN.bin", "PSRAM_ORIGIN.bin", "MCPU_TRACE_MEM_REGION.bin"), entries.keys)
        assertArrayEquals(dtcm, entries["APP_DTCM_ORIGIN.bin"])
        assertArrayEquals(psram, entries["PSRAM_ORIGIN.bin"])
    }

    @Test
    fun directoryExportWaitsWhileAManualTransferHoldsTheChannel() {
        watch.putFile("/user/temp/exc/PSRAM_ORIGIN.bin", ByteArray(500) { 3 })
        arbiter.acquireManualLease(TransferKind.MANUAL_DOWNLOAD, "manual download") {}

        val state = runBlocking {
            exporter.triggerDirectoryExport(
                "watch-1", deviceInfo, CrashDumpDeviceType.DEVICE_3321, "token-1", server.baseUrl(), listOf("/user/temp/exc")
            )
            withTimeout(30_000) { exporter.state.first { it.stage in FINISHED } }
        }

        assertEquals(CrashDumpStage.PENDING_EXPORT, state.stage)
        assertTrue(server.files().isEmpty())
    }

    @Test
    fun cloudPreflightOfAFolderWithOnlyAnEmptyDumpFindsNoFile() {
        watch.putFile("/user/temp/exc/PSRAM_ORIGIN.bin", ByteArray(0))

        val result = runBlocking {
            exporter.preflightAndStartCloudCoredumpExport(
                "watch-1", deviceInfo, CrashDumpDeviceType.DEVICE_3321, "token-1", server.baseUrl(), listOf("/user/temp/exc")
            )
        }

        assertEquals(CrashDumpExporter.CLOUD_COREDUMP_NO_FILE_RET, result)
    }

    @Test
    fun silentWatchFailsTheExportAndSendsNothing() {
        watch.answering = false

        val state = export()

        assertEquals(CrashDumpStage.EXPORT_FAILED, state.stage)
        assertTrue(server.files().isEmpty())
        assertTrue(repository.stagedDirectory.listFiles()!!.isEmpty())
    }

    @Test
    fun dumpWithoutTokenStaysStagedAsFailed() {
        val state = export(token = "")

        assertEquals(CrashDumpStage.UPLOAD_FAILED, state.stage)
        assertTrue(server.files().isEmpty())
        assertEquals(DumpUploadStatus.UPLOAD_FAILED, runBlocking { repository.getAllRecords() }.single().status)
    }

    private companion object {
        val FINISHED = setOf(CrashDumpStage.UPLOADED, CrashDumpStage.EXPORT_FAILED, CrashDumpStage.UPLOAD_FAILED, CrashDumpStage.PENDING_EXPORT)
    }
}
