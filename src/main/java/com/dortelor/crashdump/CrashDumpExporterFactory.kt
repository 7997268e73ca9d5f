/*
 * Builds a CrashDumpExporter from whichever kind of board access the caller has. The
 * byte-transport route wraps the transport in a ProtocolBoardFileProvider and passes that one
 * object in as both file provider and remote cleanup. Both SDK overloads lead into that route.
 * Every builder defaults to an HttpCrashDumpUploader, a default CrashDumpConfig and a new IO scope
 * under a SupervisorJob, so each call that omits scope gets its own scope that the caller holds no
 * reference to.
 */
package com.dortelor.crashdump

import com.dortelor.clouddiag.manager.CloudDiagManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object CrashDumpExporterFactory {
    /**
     * Every other builder ends here, and only this one constructs the exporter. remoteCleanup
     * defaults to null, so a caller with a plain file provider passes no remote cleanup unless it
     * supplies one.
     */
    fun createWithFileProvider(
        transferArbiter: TransferArbiter,
        repository: CrashDumpRepository,
        fileProvider: BoardFileProvider,
        remoteCleanup: BoardRemoteCleanup? = null,
        uploader: CrashDumpUploader = HttpCrashDumpUploader(),
        config: CrashDumpConfig = CrashDumpConfig(),
        scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
        onTransferCancel: (String) -> Unit = {}
    ): CrashDumpExporter {
        return CrashDumpExporter(
            transferArbiter = transferArbiter,
            repository = repository,
            fileProvider = fileProvider,
            remoteCleanup = remoteCleanup,
            uploader = uploader,
            config = config,
            scope = scope,
            onTransferCancel = onTransferCancel
        )
    }

    fun createWithByteTransport(
        transferArbiter: TransferArbiter,
        repository: CrashDumpRepository,
        byteTransport: BoardByteTransport,
        protocolConfig: BoardFileProtocolConfig,
        uploader: CrashDumpUploader = HttpCrashDumpUploader(),
        config: CrashDumpConfig = CrashDumpConfig(),
        scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
        onTransferCancel: (String) -> Unit = {}
    ): CrashDumpExporter {
        // One provider object fills two roles: it reads files over the transport and it serves as
        // the remote cleanup.
        val fileProvider = ProtocolBoardFileProvider(
            byteTransport = byteTransport,
            protocolConfig = protocolConfig
        )
        // The cancel callback is wrapped, so a cancel for a device first calls the provider's
        // cancelActiveTransfer and only then the caller's callback. With the default empty
        // callback, only the provider hears of it.
        return createWithFileProvider(
            transferArbiter = transferArbiter,
            repository = repository,
            fileProvider = fileProvider,
            remoteCleanup = fileProvider,
            uploader = uploader,
            config = config,
            scope = scope,
            onTransferCancel = { deviceId ->
                fileProvider.cancelActiveTransfer(deviceId)
                onTransferCancel(deviceId)
            }
        )
    }

    /**
     * The transport comes from cloudDiagManager for protocolConfig.linkType, so one config chooses
     * the link and then drives the protocol provider.
     */
    fun createWithSdkTransport(
        transferArbiter: TransferArbiter,
        repository: CrashDumpRepository,
        cloudDiagManager: CloudDiagManager,
        protocolConfig: BoardFileProtocolConfig,
        uploader: CrashDumpUploader = HttpCrashDumpUploader(),
        config: CrashDumpConfig = CrashDumpConfig(),
        scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
        onTransferCancel: (String) -> Unit = {}
    ): CrashDumpExporter {
        return createWithByteTransport(
            transferArbiter = transferArbiter,
            repository = repository,
            byteTransport = cloudDiagManager.createBoardByteTransport(protocolConfig.linkType),
            protocolConfig = protocolConfig,
            uploader = uploader,
            config = config,
            scope = scope,
            onTransferCancel = onTransferCancel
        )
    }

    /**
     * Differs from createWithByteTransport only in the name of the transport parameter, and
     * forwards every argument unchanged.
     */
    fun createWithSdkTransport(
        transferArbiter: TransferArbiter,
        repository: CrashDumpRepository,
        sdkBoardByteTransport: BoardByteTransport,
        protocolConfig: BoardFileProtocolConfig,
        uploader: CrashDumpUploader = HttpCrashDumpUploader(),
        config: CrashDumpConfig = CrashDumpConfig(),
        scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
        onTransferCancel: (String) -> Unit = {}
    ): CrashDumpExporter {
        return createWithByteTransport(
            transferArbiter = transferArbiter,
            repository = repository,
            byteTransport = sdkBoardByteTransport,
            protocolConfig = protocolConfig,
            uploader = uploader,
            config = config,
            scope = scope,
            onTransferCancel = onTransferCancel
        )
    }
}
