/*
 * Wraps one crash dump exporter behind a singleton, so callers only decide when an export starts.
 * ensureInitialized builds the repository, arbiter, transport and protocol config once the
 * diagnostics SDK is up, then caches the exporter. Each trigger method calls it first. It returns
 * false when no exporter can be had; otherwise it forwards to the exporter and returns true.
 * release drops the cached exporter and swaps in a fresh coroutine scope, so the next call builds
 * a new exporter on a live scope.
 */
package com.tormeria.module.device.work.his

import com.dortelor.clouddiag.DorteLorCloudDiag
import com.dortelor.crashdump.BoardFileProtocolConfig
import com.dortelor.crashdump.BoardLinkType
import com.dortelor.crashdump.CrashDumpConfig
import com.dortelor.crashdump.CrashDumpDeviceType
import com.dortelor.crashdump.CrashDumpExporter
import com.dortelor.crashdump.CrashDumpExporterFactory
import com.dortelor.crashdump.CrashDumpRepository
import com.dortelor.crashdump.CrashDumpState
import com.dortelor.crashdump.TransferArbiter
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils

import java.io.File

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

/*
 * 设备层 crash dump 门面。
 * 调用方只需关注“什么时候开始导出”，不需要持有 SDK exporter 实例。
 */
object DeviceHisCrashDumpMgr {
    private const val TAG = "DeviceHisCrashDumpMgr"

    /**
     * Null until ensureInitialized succeeds, and null again after release.
     */
    private var exporter: CrashDumpExporter? = null
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings; this is a var
     * so release can replace a cancelled scope.
     */
    private var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Reads as null whenever no exporter is cached, so collectors should call ensureInitialized
     * first.
     */
    val state: StateFlow<CrashDumpState>?
        get() = exporter?.state

    /**
     * Synchronized so concurrent first calls create a single exporter; release takes the same
     * lock.
     */
    @Synchronized
    @JvmStatic
    fun ensureInitialized(linkType: BoardLinkType = BoardLinkType.CLASSIC_BT,
                          deleteRemoteAfterUpload: Boolean = false): CrashDumpExporter? {
        // Nothing is cached on this path, so a later call retries once the SDK is initialized.
        if (!DorteLorCloudDiag.isInitialized) {
            LogUtils.w(TAG, "ensureInitialized ignored, sdk not initialized")
            return null
        }
        // linkType and deleteRemoteAfterUpload only take effect on the call that builds the
        // exporter; later calls get the cached one whatever they pass.
        val existing = exporter
        if (existing != null) {
            return existing
        }
        val context = BaseApplication.getApplication()
        val config = CrashDumpConfig(
            uploadFolder = "crash_dump",
            deleteRemoteAfterUpload = deleteRemoteAfterUpload
        )
        val repository = CrashDumpRepository(context!!, config)
        val arbiter = TransferArbiter()
        val protocolConfig = BoardFileProtocolConfig(
            linkType = linkType,
            platformCacheRoot = File(context.filesDir, "crash_dump_protocol")
        )
        // 传输由 SDK 按链路类型创建，设备层不直接组装协议分发对象。
        val transport = DorteLorCloudDiag.createBoardByteTransport(linkType)
        // The exporter is given the current scope, so cancelling that scope in release stops work
        // launched through it.
        exporter = CrashDumpExporterFactory.createWithSdkTransport(
            transferArbiter = arbiter,
            repository = repository,
            boardTransport = transport,
            boardConfig = protocolConfig,
            config = config,
            scope = scope
        )
        return exporter
    }

    @JvmStatic
    fun triggerDirectoryExport(
        deviceId: String,
        deviceInfo: HisDumpDeviceInfo,
        authToken: String,
        cloudFileBaseUrl: String,
        targetDirectories: List<String>? = null
    ): Boolean {
        // If this call creates the exporter, it uses the default link type and upload setting.
        val exporter = ensureInitialized() ?: return false
        exporter.triggerDirectoryExport(
            deviceId = deviceId,
            deviceInfo = deviceInfo.toSdkModel(),
            deviceType = CrashDumpDeviceType.DEVICE_3321,
            authToken = authToken,
            cloudFileBaseUrl = cloudFileBaseUrl,
            targetDirectories = targetDirectories!!
        )
        // True only means the request reached the exporter, not that the export finished.
        return true
    }

    @JvmStatic
    fun triggerManualExport(
        deviceId: String,
        deviceInfo: HisDumpDeviceInfo,
        remotePath: String,
        declaredFileSize: Int,
        authToken: String,
        cloudFileBaseUrl: String,
        dumpType: String = "exc",
        dumpTime: String? = null
    ): Boolean {
        // Same contract as triggerDirectoryExport: false only when the SDK is not initialized.
        val hostExporter = ensureInitialized() ?: return false
        hostExporter.triggerManualExport(
            deviceId = deviceId,
            deviceInfo = deviceInfo.toSdkModel(),
            remotePath = remotePath,
            declaredFileSize = declaredFileSize,
            authToken = authToken,
            cloudFileBaseUrl = cloudFileBaseUrl,
            dumpType = dumpType,
            dumpTime = dumpTime
        )
        return true
    }

    // 恢复生命周期继续委托给 SDK exporter，设备层只负责组装门面输入。
    @JvmStatic
    fun resumePendingUploads(
        deviceInfoResolver: (String) -> HisDumpDeviceInfo?,
        authTokenProvider: () -> String,
        cloudFileBaseUrlProvider: () -> String
    ): Boolean {
        // The resolver is wrapped so the SDK receives its own model; a null from the caller stays
        // null.
        val exporter = ensureInitialized() ?: return false
        exporter.resumePendingUploads(
            deviceInfoResolver = { deviceId ->
                deviceInfoResolver(deviceId)?.toSdkModel()
            },
            authTokenProvider = authTokenProvider,
            cloudFileBaseUrlProvider = cloudFileBaseUrlProvider
        )
        return true
    }

    @Synchronized
    @JvmStatic
    fun release() {
        exporter = null
        // A cancelled scope cannot launch new coroutines, hence the replacement on the next line.
        scope.cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
