package com.dortelor.clouddiag.manager

import android.content.Context
import android.util.Log

import com.dortelor.clouddiag.CloudDiagConfig
import com.dortelor.clouddiag.callback.AtConsoleCallback
import com.dortelor.clouddiag.callback.AtConsoleDirection
import com.dortelor.clouddiag.callback.AtConsoleEvent
import com.dortelor.clouddiag.callback.BoardInfoCallback
import com.dortelor.clouddiag.callback.ConnectionCallback
import com.dortelor.clouddiag.callback.CoredumpCommandCallback
import com.dortelor.clouddiag.callback.DeviceFileCommandCallback
import com.dortelor.clouddiag.callback.DeviceSendResult
import com.dortelor.clouddiag.callback.DeviceSender
import com.dortelor.clouddiag.callback.DeviceWriteStartResult
import com.dortelor.clouddiag.callback.OTACallback
import com.dortelor.clouddiag.callback.ResultAwareDeviceSender
import com.dortelor.clouddiag.callback.getBoardLinkTypeCompat
import com.dortelor.clouddiag.callback.sendToDeviceTrackedCompat
import com.dortelor.clouddiag.devicefile.DeviceFileCommandAcceptance
import com.dortelor.clouddiag.devicefile.DeviceFileReporter
import com.dortelor.clouddiag.devicefile.DeviceFileTaskExecutor
import com.dortelor.clouddiag.model.ConnectionState
import com.dortelor.clouddiag.model.DeviceFileCommandParseResult
import com.dortelor.clouddiag.model.DeviceFileCommandParser
import com.dortelor.clouddiag.model.DeviceFileMqttPayloads
import com.dortelor.clouddiag.model.DeviceFileCommand
import com.dortelor.clouddiag.model.DeviceFileEntryReport
import com.dortelor.clouddiag.model.DeviceFileStage
import com.dortelor.clouddiag.model.DeviceFileTaskStatus
import com.dortelor.clouddiag.model.DiagStatistics
import com.dortelor.clouddiag.model.OTAMessage
import com.dortelor.clouddiag.model.OTAResultMessage
import com.dortelor.clouddiag.model.OTAState
import com.dortelor.clouddiag.protocol.BoardInfo
import com.dortelor.clouddiag.protocol.BoardInfoParser
import com.dortelor.clouddiag.protocol.HsoMessageProtocol
import com.dortelor.clouddiag.protocol.MessageDetector
import com.dortelor.clouddiag.protocol.MuxFrameProtocol
import com.dortelor.clouddiag.storage.DataFileStorage
import com.dortelor.clouddiag.uploader.OfflineLogUploader
import com.dortelor.clouddiag.util.DiagUtils
import com.dortelor.crashdump.BoardByteSendResult
import com.dortelor.crashdump.BoardByteTransport
import com.dortelor.crashdump.BoardFileProtocolConfig
import com.dortelor.crashdump.BoardFileUploadProtocolConfig
import com.dortelor.crashdump.BoardFileUploader
import com.dortelor.crashdump.BoardLinkType
import com.dortelor.crashdump.CrashDumpDeviceType
import com.dortelor.crashdump.CrashDumpExporter
import com.dortelor.crashdump.CrashDumpExporterFactory
import com.dortelor.crashdump.CrashDumpRepository
import com.dortelor.crashdump.CrashDumpState
import com.dortelor.crashdump.ProtocolBoardFileProvider
import com.dortelor.crashdump.ResultAwareBoardByteTransport
import com.dortelor.crashdump.TransferArbiter
import com.google.gson.Gson

import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONObject

/**
 * The SDK's engine behind [com.dortelor.clouddiag.DorteLorCloudDiag]: the MQTT link to the
 * diagnosis cloud (config.serverUri), the commands the cloud sends down (AT console, remote
 * serial, device file, OTA) and the answers published back on `devices/<object id>/user/events/up`,
 * the devices' bytes the app hands up (AT answers, board info, board file frames, logs kept in the
 * offline cache and uploaded after each connect), and the crash dump export over the app's device
 * sender.
 */
class CloudDiagManager(
    private val context: Context,
    private var config: CloudDiagConfig
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    internal val connectionLock = Mutex()
    internal val connectionGeneration = AtomicLong(0L)
    internal val released = AtomicBoolean(false)
    private val userDisconnected = AtomicBoolean(false)
    @Volatile private var mqttClient: MqttAsyncClient? = null

    private val deviceIdentityIndex = DeviceIdentityIndex()
    internal val cloudAtTaskCoordinator = CloudAtTaskCoordinator(
        resolveDeviceId = CloudAtTaskCoordinatorResolver(deviceIdentityIndex)
    )
    private val publishQueue = MqttPublishPriorityQueue()
    internal val outstandingOTAProgressPublishes = AtomicInteger(0)
    private val pendingOTAProgressReports = ConcurrentLinkedQueue<OTAResultMessage>()

    @Volatile private var deviceSender: DeviceSender? = null
    @Volatile private var connectionCallback: ConnectionCallback? = null
    @Volatile private var boardInfoCallback: BoardInfoCallback? = null
    @Volatile private var atConsoleCallback: AtConsoleCallback? = null
    @Volatile private var otaCallback: OTACallback? = null
    @Volatile private var coredumpCommandCallback: CoredumpCommandCallback? = null
    @Volatile private var deviceFileCommandCallback: DeviceFileCommandCallback? = null

    private val boardInfos = ConcurrentHashMap<String, BoardInfo>()
    private val channelLinkTypes = ConcurrentHashMap<String, BoardLinkType>()
    private val muxDevices = ConcurrentHashMap.newKeySet<String>()
    private val channelStates = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    private val boardBytes = MutableSharedFlow<Pair<String, ByteArray>>(extraBufferCapacity = 4096)

    private val storage = DataFileStorage(context).apply { init() }
    private val boardInfoProbe = BoardInfoProbeController(scope) { deviceId, payload ->
        deviceSender?.sendToDevice(deviceId, payload) ?: false
    }

    private val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
    val connectionStateFlow: StateFlow<ConnectionState> = _connectionState.asStateFlow()
    val connectionState: ConnectionState
        get() = _connectionState.value

    private val _statistics = MutableStateFlow(DiagStatistics())
    val statisticsFlow: StateFlow<DiagStatistics> = _statistics.asStateFlow()
    val statistics: DiagStatistics
        get() = _statistics.value

    private val _otaState = MutableStateFlow<OTAState>(OTAState.Idle)
    val otaState: StateFlow<OTAState> = _otaState.asStateFlow()

    private val crashDumpExporter: CrashDumpExporter = CrashDumpExporterFactory.createWithSdkTransport(
        transferArbiter = TransferArbiter(),
        repository = CrashDumpRepository(context),
        cloudDiagManager = this,
        protocolConfig = BoardFileProtocolConfig(
            config.otaBoardLinkType,
            File(context.cacheDir, "board_file_scratch")
        ),
        scope = scope
    )
    val crashDumpState: StateFlow<CrashDumpState> = crashDumpExporter.state

    private val deviceFileTaskExecutor = ProtocolBoardFileProvider(
        createBoardByteTransport(null),
        BoardFileProtocolConfig(config.otaBoardLinkType, File(context.cacheDir, "device_file_scratch"))
    ).let { provider ->
        DeviceFileTaskExecutor(provider, provider, File(context.cacheDir, "device_file_tasks"), scope)
    }
    private val deviceFileReporter = MqttDeviceFileReporter()

    val cacheSize: Int
        get() = storage.getStorageStats().totalFiles

    init {
        scope.launch {
            while (true) {
                val request = publishQueue.take() ?: break
                request.completion?.complete(publishNow(request))
            }
        }
    }

    fun getConfig(): CloudDiagConfig = config

    fun updateConfig(config: CloudDiagConfig) {
        this.config = config
    }

    // ==================== Connection ====================

    fun setConnectionCallback(callback: ConnectionCallback?) {
        connectionCallback = callback
    }

    fun connect() {
        check(!released.get()) { "CloudDiagManager released" }
        userDisconnected.set(false)
        scope.launch { connectWithRetry() }
    }

    fun disconnect() {
        userDisconnected.set(true)
        connectionGeneration.incrementAndGet()
        val client = detachMqttClient()
        closeMqttClient(client, true)
        if (client != null || _connectionState.value != ConnectionState.Disconnected) {
            _connectionState.value = ConnectionState.Disconnected
            connectionCallback?.onDisconnected(null)
        }
    }

    fun isConnected(): Boolean =
        mqttClient?.isConnected == true && _connectionState.value == ConnectionState.Connected

    private suspend fun connectWithRetry() {
        var retryCount = 0
        while (!connectOnce(config.connectionTimeout * 1000L)) {
            if (!config.enableAutoReconnect || userDisconnected.get() || released.get() ||
                retryCount >= config.maxRetryCount
            ) {
                return
            }
            retryCount++
            _connectionState.value = ConnectionState.Reconnecting(retryCount)
            connectionCallback?.onReconnecting(retryCount)
            delay(DiagUtils.getExponentialBackoffDelay(retryCount - 1))
        }
    }

    internal suspend fun connectOnce(timeoutMs: Long): Boolean {
        connectionLock.withLock {
            if (released.get() || userDisconnected.get()) return false
            if (mqttClient?.isConnected == true) return true
            closeMqttClient(detachMqttClient(), false)
            val generation = connectionGeneration.incrementAndGet()
            _connectionState.value = ConnectionState.Connecting
            val current = config
            val client = MqttAsyncClient(
                current.serverUri,
                "${current.deviceId}_${UUID.randomUUID().toString().take(8)}",
                MemoryPersistence()
            )
            client.setCallback(object : MqttCallback {
                override fun connectionLost(cause: Throwable?) {
                    scope.launch { onConnectionLost(generation, cause) }
                }

                override fun messageArrived(topic: String, message: MqttMessage) {
                    val content = String(message.payload, Charsets.UTF_8)
                    scope.launch { handleCloudMessage(content) }
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) = Unit
            })
            val options = MqttConnectOptions().apply {
                userName = current.username.ifBlank { current.deviceId }
                password = current.deviceSecret.toCharArray()
                connectionTimeout = current.connectionTimeout
                isCleanSession = true
                isAutomaticReconnect = false
                if (current.enableSSL) {
                    socketFactory = if (current.certPath.isNotBlank()) {
                        DiagUtils.createSSLFactory(context, current.certPath, current.certPassword)
                    } else {
                        DiagUtils.createDefaultSSLFactory()
                    }
                }
            }
            try {
                withContext(Dispatchers.IO) {
                    client.connect(options).waitForCompletion(timeoutMs)
                    client.subscribe(commandTopic(current.deviceId), 1).waitForCompletion(timeoutMs)
                }
            } catch (exception: Exception) {
                Log.e(TAG, "MQTT connect failed: ${current.serverUri}", exception)
                closeMqttClient(client, false)
                _connectionState.value = ConnectionState.ConnectionFailed(exception.message ?: exception.toString())
                connectionCallback?.onConnectionFailed(exception)
                return false
            }
            mqttClient = client
            if (generation != connectionGeneration.get() || released.get()) {
                detachMqttClient()
                closeMqttClient(client, true)
                return false
            }
            _connectionState.value = ConnectionState.Connected
            connectionCallback?.onConnected()
        }
        scope.launch { uploadOfflineLogsAfterConnect() }
        generateSequence { pendingOTAProgressReports.poll() }.toList().forEach { publishOTAProgress(it) }
        return true
    }

    private suspend fun onConnectionLost(generation: Long, cause: Throwable?) {
        Log.w(TAG, "MQTT connection lost", cause)
        disconnectIfCurrent(generation)
        if (generation != connectionGeneration.get() || released.get()) return
        _connectionState.value = ConnectionState.Disconnected
        connectionCallback?.onDisconnected(cause)
        if (config.enableAutoReconnect && !userDisconnected.get()) {
            connectWithRetry()
        }
    }

    private suspend fun disconnectIfCurrent(generation: Long) {
        connectionLock.withLock {
            // Skip if a newer connection generation replaced this one or the manager was released.
            if (generation != connectionGeneration.get() || released.get()) {
                return
            }
            closeMqttClient(detachMqttClient(), false)
        }
    }

    internal fun detachMqttClient(): MqttAsyncClient? {
        val client = mqttClient
        mqttClient = null
        return client
    }

    internal fun closeMqttClient(client: MqttAsyncClient?, graceful: Boolean) {
        client ?: return
        try {
            if (graceful && client.isConnected) {
                client.disconnect().waitForCompletion(DISCONNECT_TIMEOUT_MS)
            } else if (client.isConnected) {
                client.disconnectForcibly(0L, 0L)
            }
        } catch (exception: Exception) {
            Log.w(TAG, "MQTT disconnect failed", exception)
        }
        try {
            client.close()
        } catch (exception: Exception) {
            Log.w(TAG, "MQTT close failed", exception)
        }
    }

    // ==================== Publishing ====================

    private fun commandTopic(objectDeviceId: String) = "devices/$objectDeviceId/user/events/down"

    private fun eventTopic(objectDeviceId: String) = "devices/$objectDeviceId/user/events/up"

    private fun publishNow(request: QueuedMqttPublish): Boolean {
        val client = mqttClient
        val published = if (client == null || !client.isConnected) {
            false
        } else {
            try {
                client.publish(request.topic, MqttMessage(request.payload).apply { qos = 1 })
                    .waitForCompletion(PUBLISH_TIMEOUT_MS)
                true
            } catch (exception: Exception) {
                Log.e(TAG, "MQTT publish failed: ${request.topic}", exception)
                false
            }
        }
        _statistics.update {
            if (published) it.copy(publishedCount = it.publishedCount + 1)
            else it.copy(failedCount = it.failedCount + 1)
        }
        return published
    }

    internal suspend fun publishControlResponseAndAwait(topic: String, payload: String): Boolean {
        val completion = CompletableDeferred<Boolean>()
        val accepted = publishQueue.offer(
            QueuedMqttPublish(
                topic = topic,
                payload = payload.toByteArray(Charsets.UTF_8),
                priority = MqttPublishPriority.CRITICAL,
                isBinary = false,
                completion = completion
            )
        )
        return accepted && completion.await()
    }

    private suspend fun publishCommandFailure(
        envelope: CloudCommandEnvelope,
        errorCode: String,
        errorMsg: String,
    ) {
        // The reply is addressed using originalObjectDeviceId from the envelope.
        val topic = "devices/" + envelope.originalObjectDeviceId + "/user/events/up"
        // Publish errors other than cancellation become published=false, so the failure is still
        // logged below.
        val published = try {
            publishControlResponseAndAwait(topic, envelope.failurePayload(errorCode, errorMsg))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Log.e("CloudDiagManager", "Failed to publish command failure: taskId=${envelope.taskId}", exception)
            false
        }
        Log.i(
            "CloudDiagManager",
            "Cloud command failed: serviceId=${envelope.serviceId}, taskId=${envelope.taskId}, " +
                "errorCode=$errorCode, published=$published"
        )
    }

    // ==================== Cloud commands ====================

    private suspend fun handleCloudMessage(content: String) {
        val objectDeviceId = try {
            JSONObject(content).optString("object_device_id").trim()
        } catch (_: Exception) {
            ""
        }.ifBlank { config.deviceId }
        val deviceId = deviceIdentityIndex.resolveFirst(cloudIdentityCandidates(objectDeviceId))
            ?: objectDeviceId

        if (handleOTAMessage(content)) return

        when (val at = CloudAtCommandParser.parse(deviceId, objectDeviceId, content)) {
            is CloudAtCommandParser.Result.Valid -> return handleCloudAtCommand(at.command)
            is CloudAtCommandParser.Result.Invalid -> {
                at.taskId?.let { taskId ->
                    publishControlResponseAndAwait(
                        eventTopic(at.originalObjectDeviceId),
                        CloudAtMqttPayloads.response(
                            at.originalObjectDeviceId, taskId, "", CloudAtErrorCodes.INVALID_REQUEST,
                            at.errorMsg, DiagUtils.getCurrentTime()
                        )
                    )
                }
                return
            }
            CloudAtCommandParser.Result.NotAtCommand -> Unit
        }

        if (RemoteSerialDownlinkRelay.mayBeRemoteSerial(content)) {
            val writeOutcomeFinished = AtomicBoolean(false)
            var writeTimeout: Job? = null
            val result = RemoteSerialDownlinkRelay.forwardIfRemoteSerial(
                deviceId = deviceId,
                content = content,
                sender = deviceSender,
                logWarning = { Log.w(TAG, it) },
                fallbackObjectDeviceId = objectDeviceId,
                onFailure = { envelope, code, message ->
                    scope.launch { publishCommandFailure(envelope, code, message) }
                },
                onWriteComplete = {
                    writeOutcomeFinished.set(true)
                    writeTimeout?.cancel()
                }
            )
            if (result == RemoteSerialDownlinkRelay.Result.WriteAccepted) {
                val envelope = CloudCommandEnvelope.parse(content, objectDeviceId)
                if (envelope != null && !writeOutcomeFinished.get()) {
                    writeTimeout = scope.launch { remoteSerialWriteTimeout(writeOutcomeFinished, envelope) }
                }
            }
            if (result != RemoteSerialDownlinkRelay.Result.NotHandled) return
        }

        when (val file = DeviceFileCommandParser.parse(deviceId, content, objectDeviceId)) {
            is DeviceFileCommandParseResult.Valid -> {
                val acceptance = deviceFileTaskExecutor.submit(file.command, deviceId, deviceFileReporter)
                handleDeviceFileAcceptance(file.command, acceptance)
                if (acceptance == DeviceFileCommandAcceptance.ACCEPTED) {
                    deviceFileCommandCallback?.onDeviceFileCommand(file.command)
                }
            }
            is DeviceFileCommandParseResult.Invalid -> file.command?.let {
                publishDeviceFileCommandResponse(it, false, "INVALID_COMMAND", file.errorMsg)
            }
            DeviceFileCommandParseResult.NotDeviceFile ->
                Log.d(TAG, "Cloud message not handled: $content")
        }
    }

    internal suspend fun publishDeviceFileCommandResponse(
        command: DeviceFileCommand,
        success: Boolean,
        errorCode: String? = null,
        errorMsg: String? = null
    ): Boolean = publishControlResponseAndAwait(
        eventTopic(command.originalObjectDeviceId),
        DeviceFileMqttPayloads.commandResponse(
            command, success, errorCode, errorMsg, DiagUtils.getCurrentTime()
        )
    )

    /** Publishes a device file task's progress and results to the cloud. */
    private inner class MqttDeviceFileReporter : DeviceFileReporter {
        override fun reportProgress(
            command: DeviceFileCommand,
            stage: DeviceFileStage,
            progress: Double?,
            totalCount: Int?,
            finishedCount: Int?,
            totalSize: Long?,
            finishedSize: Long?,
            errorMsg: String?,
            errorCode: String?,
            status: DeviceFileTaskStatus,
        ): Boolean = publishQueue.offer(
            QueuedMqttPublish(
                topic = eventTopic(command.originalObjectDeviceId),
                payload = DeviceFileMqttPayloads.progress(
                    command, status, stage, progress, totalCount, finishedCount, totalSize, finishedSize,
                    errorMsg, errorCode, DiagUtils.getCurrentTime()
                ).toByteArray(Charsets.UTF_8),
                priority = MqttPublishPriority.FILE_PROGRESS,
                isBinary = false,
                progressKey = command.taskId
            )
        )

        override suspend fun reportList(
            command: DeviceFileCommand,
            status: DeviceFileTaskStatus,
            files: List<DeviceFileEntryReport>,
            errorMsg: String?,
            errorCode: String?,
        ): Boolean = publishDeviceFileResult(
            command,
            DeviceFileMqttPayloads.listReport(command, status, files, errorMsg, errorCode, DiagUtils.getCurrentTime())
        )

        override suspend fun reportDownloadComplete(
            command: DeviceFileCommand,
            status: DeviceFileTaskStatus,
            fileName: String,
            fileSize: Long?,
            archiveFormat: String,
            errorMsg: String?,
        ): Boolean = publishDeviceFileResult(
            command,
            DeviceFileMqttPayloads.downloadComplete(
                command, status, fileName, fileSize, archiveFormat, errorMsg, DiagUtils.getCurrentTime()
            )
        )

        override suspend fun reportDeleteComplete(
            command: DeviceFileCommand,
            status: DeviceFileTaskStatus,
            deletedCount: Int?,
            failedCount: Int?,
            errorMsg: String?,
        ): Boolean = publishDeviceFileResult(
            command,
            DeviceFileMqttPayloads.deleteComplete(
                command, status, deletedCount, failedCount, errorMsg, DiagUtils.getCurrentTime()
            )
        )

        override suspend fun reportUploadComplete(
            command: DeviceFileCommand,
            status: DeviceFileTaskStatus,
            fileName: String,
            filePath: String,
            fileSize: Long?,
            errorCode: String?,
            errorMsg: String?,
        ): Boolean = publishDeviceFileResult(
            command,
            DeviceFileMqttPayloads.uploadComplete(
                command, status, fileName = fileName, filePath = filePath, fileSize = fileSize,
                errorCode = errorCode, errorMsg = errorMsg, eventTime = DiagUtils.getCurrentTime()
            )
        )

        private suspend fun publishDeviceFileResult(command: DeviceFileCommand, payload: String): Boolean {
            val completion = CompletableDeferred<Boolean>()
            val accepted = publishQueue.offer(
                QueuedMqttPublish(
                    topic = eventTopic(command.originalObjectDeviceId),
                    payload = payload.toByteArray(Charsets.UTF_8),
                    priority = MqttPublishPriority.CRITICAL,
                    isBinary = false,
                    completion = completion,
                    supersedesProgressKey = command.taskId
                )
            )
            return accepted && completion.await()
        }
    }

    private suspend fun handleDeviceFileAcceptance(
        command: DeviceFileCommand,
        acceptance: DeviceFileCommandAcceptance,
    ) {
        when (acceptance) {
            DeviceFileCommandAcceptance.ACCEPTED ->
                publishDeviceFileCommandResponse(command, success = true)
            // A duplicate gets the same success reply as a fresh acceptance, so a retried command is
            // not reported as failed.
            DeviceFileCommandAcceptance.DUPLICATE ->
                publishDeviceFileCommandResponse(command, success = true)
            DeviceFileCommandAcceptance.BUSY ->
                publishDeviceFileCommandResponse(
                    command,
                    false,
                    "APP_BUSY",
                    "device file executor is busy",
                )
        }
    }

    private suspend fun handleCloudAtCommand(command: CloudAtCommand) {
        if (!cloudAtTaskCoordinator.tryStart(command)) {
            publishCloudAtCompletion(
                CloudAtTaskCompletion.failure(command, CloudAtErrorCodes.CHANNEL_BUSY, "AT channel is busy")
            )
            return
        }
        val sender = deviceSender
        if (sender == null || !sender.isDeviceConnected(command.deviceId)) {
            failCloudAtTask(command, CloudAtErrorCodes.DEVICE_DISCONNECTED, "Device is not connected")
            return
        }
        val payload = AtCommandPayloadPolicy.normalizeTextCommand(command.value)
        val outbound = MuxDevicePayloadPolicy.prepareAtDownlinkPayload(payload, deviceUsesMux(command.deviceId))
        val timeoutJob = scope.launch { cloudAtResponseTimeout(command) }
        cloudAtTaskCoordinator.attachTimeoutJob(command.deviceId, command.taskId, timeoutJob)
        val writeOutcomeFinished = AtomicBoolean(false)
        val writeTimeout = scope.launch { cloudAtWriteCompletionTimeout(writeOutcomeFinished, command, payload) }
        notifyAtConsole(command.deviceId, AtConsoleDirection.TX, payload)
        val started = try {
            sender.sendToDeviceTrackedCompat(command.deviceId, outbound) { result ->
                if (writeOutcomeFinished.compareAndSet(false, true)) {
                    writeTimeout.cancel()
                    if (!result.success) {
                        scope.launch {
                            failCloudAtTask(
                                command, CloudAtErrorCodes.SEND_FAILED,
                                result.errorMessage ?: "AT command device write failed"
                            )
                        }
                    }
                    notifyCloudAtSendResult(command, payload, result.success, result.errorMessage)
                }
            }
        } catch (exception: Exception) {
            DeviceWriteStartResult.failed(exception.message ?: "AT command device write failed")
        }
        if (!started.accepted && writeOutcomeFinished.compareAndSet(false, true)) {
            writeTimeout.cancel()
            val message = started.errorMessage ?: "AT command device write could not be started"
            failCloudAtTask(command, CloudAtErrorCodes.SEND_FAILED, message)
            notifyCloudAtSendResult(command, payload, false, message)
        }
    }

    private suspend fun cloudAtResponseTimeout(command: CloudAtCommand) {
        // Seconds to milliseconds, e.g. timeoutSeconds 5 waits 5000 ms before failing the task.
        delay(command.timeoutSeconds * 1000L)
        val completion = cloudAtTaskCoordinator.fail(
            deviceId = command.deviceId,
            taskId = command.taskId,
            errorCode = "AT_RESPONSE_TIMEOUT",
            errorMsg = "Timed out waiting for AT response after ${command.timeoutSeconds} seconds",
        )
        if (completion != null) {
            completeCloudAtTask(completion)
        }
    }

    private suspend fun cloudAtWriteCompletionTimeout(
        writeOutcomeFinished: AtomicBoolean,
        command: CloudAtCommand,
        payload: ByteArray,
    ) {
        delay(20000L)
        // compareAndSet lets this timeout report only if no write outcome has already claimed the
        // flag.
        if (writeOutcomeFinished.compareAndSet(false, true)) {
            failCloudAtTask(command, "AT_SEND_FAILED", "Timed out waiting for AT command device write completion")
            notifyCloudAtSendResult(
                command = command,
                payload = payload,
                success = false,
                errorMessage = "Timed out waiting for AT command device write completion",
            )
        }
    }

    private suspend fun remoteSerialWriteTimeout(
        writeOutcomeFinished: AtomicBoolean,
        envelope: CloudCommandEnvelope,
    ) {
        delay(20000L)
        // Report the timeout only if no write outcome claimed the flag within the 20 seconds.
        if (writeOutcomeFinished.compareAndSet(false, true)) {
            publishCommandFailure(
                envelope = envelope,
                errorCode = "DEVICE_WRITE_TIMEOUT",
                errorMsg = "Remote serial device write did not complete within 20 seconds",
            )
        }
    }

    internal suspend fun failCloudAtTask(command: CloudAtCommand, errorCode: String, errorMessage: String) {
        cloudAtTaskCoordinator.fail(command.deviceId, command.taskId, errorCode, errorMessage)
            ?.let { completeCloudAtTask(it) }
    }

    internal suspend fun completeCloudAtTask(completion: CloudAtTaskCompletion) {
        cloudAtTaskCoordinator.finishAfter(completion) {
            publishCloudAtCompletion(completion)
        }
    }

    private suspend fun publishCloudAtCompletion(completion: CloudAtTaskCompletion) {
        val command = completion.command
        publishControlResponseAndAwait(
            eventTopic(command.originalObjectDeviceId),
            CloudAtMqttPayloads.response(
                command.originalObjectDeviceId, command.taskId, completion.ret,
                completion.errorCode, completion.errorMsg, DiagUtils.getCurrentTime()
            )
        )
    }

    internal fun notifyCloudAtSendResult(
        command: CloudAtCommand,
        payload: ByteArray,
        success: Boolean,
        errorMessage: String?
    ) {
        atConsoleCallback?.onAtCommandSendResult(command.deviceId, payload, success, errorMessage)
    }

    private fun handleOTAMessage(content: String): Boolean {
        val message = try {
            Gson().fromJson(content, OTAMessage::class.java)
        } catch (_: Exception) {
            null
        } ?: return false
        val service = message.services?.firstOrNull() ?: return false
        return when (service.eventType) {
            OTAMessage.EVENT_TYPE_OTA_UPGRADE, OTAMessage.EVENT_TYPE_OTA_REQUEST -> {
                otaCallback?.onOTARequestReceived(message)
                true
            }
            OTAMessage.EVENT_TYPE_OTA_CANCEL -> {
                cancelOTATask()
                true
            }
            else -> false
        }
    }

    // ==================== AT console ====================

    fun setAtConsoleCallback(callback: AtConsoleCallback?) {
        atConsoleCallback = callback
    }

    fun sendAtCommand(deviceId: String, command: String): Boolean =
        sendAtCommand(deviceId, AtCommandPayloadPolicy.normalizeTextCommand(command))

    fun sendAtCommand(deviceId: String, payload: ByteArray): Boolean {
        val sender = deviceSender
        val sent = sender != null && sender.isDeviceConnected(deviceId) &&
            sender.sendToDevice(deviceId, MuxDevicePayloadPolicy.prepareAtDownlinkPayload(payload, deviceUsesMux(deviceId)))
        if (sent) notifyAtConsole(deviceId, AtConsoleDirection.TX, payload)
        atConsoleCallback?.onAtCommandSendResult(
            deviceId, payload, sent, if (sent) null else "Device is not connected or the send failed"
        )
        return sent
    }

    private fun notifyAtConsole(deviceId: String, direction: AtConsoleDirection, payload: ByteArray) {
        atConsoleCallback?.onAtConsoleEvent(
            AtConsoleEvent(deviceId, direction, payload, String(payload, Charsets.UTF_8))
        )
    }

    // ==================== Devices ====================

    fun registerDeviceSender(sender: DeviceSender) {
        deviceSender = sender
    }

    fun unregisterDeviceSender() {
        deviceSender = null
    }

    fun setBoardInfoCallback(callback: BoardInfoCallback?) {
        boardInfoCallback = callback
    }

    fun notifyDeviceChannelReady(deviceId: String, linkType: BoardLinkType): Boolean {
        if (deviceId.isBlank()) return false
        deviceIdentityIndex.rememberDevice(deviceId)
        channelLinkTypes[deviceId] = linkType
        channelStates.update { it + (deviceId to true) }
        return boardInfoProbe.start(deviceId, linkType, muxDevices.contains(deviceId))
    }

    suspend fun notifyDeviceDisconnected(deviceId: String) {
        val resolved = deviceIdentityIndex.resolve(deviceId)
        boardInfoProbe.stop(resolved)
        channelStates.update { it + (resolved to false) }
        cloudAtTaskCoordinator.failDevice(resolved, CloudAtErrorCodes.DEVICE_DISCONNECTED, "Device disconnected")
            ?.let { completeCloudAtTask(it) }
    }

    @Throws(IOException::class)
    fun renameDevice(oldDeviceId: String, newDeviceId: String) {
        deviceIdentityIndex.rename(oldDeviceId, newDeviceId)
        boardInfoProbe.rename(oldDeviceId, newDeviceId)
        boardInfos.remove(oldDeviceId)?.let { boardInfos[newDeviceId] = it }
        channelLinkTypes.remove(oldDeviceId)?.let { channelLinkTypes[newDeviceId] = it }
        if (muxDevices.remove(oldDeviceId)) muxDevices.add(newDeviceId)
        channelStates.update { states ->
            states[oldDeviceId]?.let { (states - oldDeviceId) + (newDeviceId to it) } ?: states
        }
    }

    private fun deviceUsesMux(deviceId: String): Boolean =
        muxDevices.contains(deviceId) || linkTypeOf(deviceId) == BoardLinkType.BLE

    private fun linkTypeOf(deviceId: String): BoardLinkType? =
        channelLinkTypes[deviceId] ?: deviceSender?.getBoardLinkTypeCompat(deviceId)

    /**
     * Bytes a device sent: AT answers go to the running cloud AT task and the console, board info
     * to its callback, board file frames to the board byte transport, the rest to the offline log
     * cache.
     */
    fun uploadBinaryData(deviceId: String, data: ByteArray) {
        if (data.isEmpty()) return
        val resolved = deviceIdentityIndex.resolve(deviceId)
        _statistics.update { it.copy(receivedBytes = it.receivedBytes + data.size) }
        if (MuxFrameProtocol.isCompleteFrameSequence(data)) {
            muxDevices.add(resolved)
            MuxFrameProtocol.decodeAll(data).forEach { frame ->
                when {
                    frame.portId == MuxFrameProtocol.Port.AT.id -> handleAtResponse(resolved, frame.payload)
                    MuxDevicePayloadPolicy.shouldRouteToBoardByte(frame.portId) -> handleBoardPayload(resolved, frame.payload)
                    MuxDevicePayloadPolicy.isLogPort(frame.portId) -> storage.writeData(frame.payload)
                }
            }
        } else if (cloudAtTaskCoordinator.isBusy(resolved) && !BoardFileDebugLogFilter.isBoardFileProtocolPayload(data)) {
            handleAtResponse(resolved, data)
        } else {
            handleBoardPayload(resolved, data)
        }
    }

    private fun handleAtResponse(deviceId: String, payload: ByteArray) {
        notifyAtConsole(deviceId, AtConsoleDirection.RX, payload)
        cloudAtTaskCoordinator.acceptResponse(deviceId, payload)?.let { completion ->
            scope.launch { completeCloudAtTask(completion) }
        }
    }

    private fun handleBoardPayload(deviceId: String, payload: ByteArray) {
        HsoMessageProtocol.splitCompleteMessagesOrOriginal(payload).forEach { message ->
            when {
                MessageDetector.isBoardInfoMessage(message) -> handleBoardInfo(deviceId, message)
                BoardFileDebugLogFilter.isBoardFileProtocolPayload(message) -> boardBytes.tryEmit(deviceId to message)
                else -> storage.writeData(message)
            }
        }
    }

    private fun handleBoardInfo(deviceId: String, message: ByteArray) {
        val info = BoardInfoParser.parse(message) ?: return
        boardInfos[deviceId] = info
        if (info.sn.isNotBlank()) deviceIdentityIndex.remember(deviceId, info.sn)
        boardInfoProbe.stop(deviceId)
        boardInfoCallback?.onBoardInfoReceived(
            deviceId, info.version, info.sn, info.hardwareModel, info.chipModel, info.rawData
        )
    }

    // ==================== Board bytes and files ====================

    fun createBoardByteTransport(defaultLinkType: BoardLinkType?): BoardByteTransport =
        SdkBoardByteTransport(defaultLinkType)

    fun createBoardFileProvider(
        linkType: BoardLinkType,
        protocolConfig: BoardFileProtocolConfig
    ): ProtocolBoardFileProvider = ProtocolBoardFileProvider(createBoardByteTransport(linkType), protocolConfig)

    fun createBoardFileUploader(
        linkType: BoardLinkType,
        protocolConfig: BoardFileUploadProtocolConfig
    ): BoardFileUploader = throw UnsupportedOperationException(
        "Board file upload needs ProtocolBoardFileUploader, which is not in this build (see excluded.txt)"
    )

    /** The app's device sender as the board file protocol's byte transport. */
    internal inner class SdkBoardByteTransport(
        private val defaultLinkType: BoardLinkType?
    ) : ResultAwareBoardByteTransport {
        override fun incoming(deviceId: String): Flow<ByteArray> {
            val resolved = deviceIdentityIndex.resolve(deviceId)
            return boardBytes.filter { it.first == resolved }.map { it.second }
        }

        override fun connectionState(deviceId: String): Flow<Boolean> =
            channelStates.map { it[deviceIdentityIndex.resolve(deviceId)] ?: isConnected(deviceId) }

        override fun linkType(deviceId: String): BoardLinkType? =
            linkTypeOf(deviceIdentityIndex.resolve(deviceId)) ?: defaultLinkType

        override fun isConnected(deviceId: String): Boolean =
            deviceSender?.isDeviceConnected(deviceId) == true

        override suspend fun send(deviceId: String, data: ByteArray): Boolean =
            sendResult(deviceId, data).accepted

        override suspend fun sendResult(deviceId: String, data: ByteArray): BoardByteSendResult {
            val sender = deviceSender ?: return BoardByteSendResult.FAILED
            val payload = MuxDevicePayloadPolicy.prepareHsoDownlinkPayload(
                data, deviceUsesMux(deviceIdentityIndex.resolve(deviceId))
            )
            return if (sender is ResultAwareDeviceSender) {
                when (sender.sendToDeviceResult(deviceId, payload)) {
                    DeviceSendResult.SENT -> BoardByteSendResult.SENT
                    DeviceSendResult.BUSY -> BoardByteSendResult.BUSY
                    DeviceSendResult.RETRYING -> BoardByteSendResult.RETRYING
                    DeviceSendResult.FAILED -> BoardByteSendResult.FAILED
                }
            } else if (sender.sendToDevice(deviceId, payload)) {
                BoardByteSendResult.SENT
            } else {
                BoardByteSendResult.FAILED
            }
        }
    }

    // ==================== Crash dump ====================

    /**
     * Exports the device's dump files and uploads them to config.cloudFileBaseUrl with the device
     * secret as token; the returned text is the exporter's result (accepted, busy, no file, ...).
     */
    suspend fun startCrashDumpUpload(deviceId: String): String {
        val resolved = deviceIdentityIndex.resolve(deviceId)
        val boardInfo = boardInfos[resolved]
            ?: return "failed. No board info from $deviceId yet."
        return crashDumpExporter.preflightAndStartCloudCoredumpExport(
            deviceId = resolved,
            deviceInfo = resolveCrashDumpUploadDeviceInfo(config.deviceId, resolved, boardInfo),
            deviceType = CrashDumpDeviceType.DEVICE_3321,
            authToken = config.deviceSecret,
            cloudFileBaseUrl = config.cloudFileBaseUrl
        )
    }

    @Suppress("DEPRECATION")
    fun setCoredumpCommandCallback(callback: CoredumpCommandCallback?) {
        coredumpCommandCallback = callback
    }

    @Suppress("DEPRECATION")
    fun setDeviceFileCommandCallback(callback: DeviceFileCommandCallback?) {
        deviceFileCommandCallback = callback
    }

    // ==================== Offline cache ====================

    fun clearCache() {
        storage.clearCacheFiles()
    }

    private suspend fun uploadOfflineLogsAfterConnect() {
        // 等待一秒
        delay(1000)

        // 上传离线日志
        try {
            val (successCount, failCount) = uploadOfflineLogFilesInternal()
            if (successCount > 0 || failCount > 0) {
                Log.i("CloudDiagManager", "离线日志上传完成: 成功=$successCount, 失败=$failCount")
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (e: Exception) {
            Log.e("CloudDiagManager", "离线日志上传失败", e)
        }
    }

    internal suspend fun uploadOfflineLogFilesInternal(): Pair<Int, Int> {
        val files = storage.getCacheFiles()
        if (files.isEmpty()) return 0 to 0
        val boardInfo = boardInfos.values.firstOrNull()
        val deviceInfo = OfflineLogUploader.DeviceInfo(
            sn = boardInfo?.sn ?: config.deviceId,
            hardwareMode = boardInfo?.hardwareModel ?: "",
            version = boardInfo?.version ?: "",
            type = OFFLINE_LOG_FILE_TYPE
        )
        val results = OfflineLogUploader(context, config.deviceSecret, config.cloudFileBaseUrl)
            .uploadMultipleOfflineLogFiles(files, deviceInfo, OFFLINE_LOG_FILE_TYPE)
        var successCount = 0
        files.forEach { file ->
            if (results[file.name]?.isSuccess == true) {
                successCount++
                file.delete()
            }
        }
        return successCount to files.size - successCount
    }

    // ==================== OTA ====================

    fun setOTACallback(callback: OTACallback?) {
        otaCallback = callback
    }

    /**
     * The firmware goes to the device through the board file uploader, which is not in this build
     * (ProtocolBoardFileUploader, see excluded.txt): the task is refused and reported failed.
     */
    fun startOTATask(taskId: String, deviceId: String, firmwareFile: File, targetVersion: String): Boolean {
        val reason = "OTA upgrade to $targetVersion needs the board file uploader, which is not in this build"
        Log.w(TAG, "$reason: task=$taskId, file=${firmwareFile.name}")
        _otaState.value = OTAState.Failed(taskId, deviceId, reason)
        otaCallback?.onOTAFailed(taskId, deviceId, 10, reason)
        return false
    }

    fun cancelOTATask() {
        _otaState.value = OTAState.Idle
    }

    fun publishOTAProgress(resultMessage: OTAResultMessage): Boolean {
        val completion = CompletableDeferred<Boolean>()
        val accepted = publishQueue.offer(
            QueuedMqttPublish(
                topic = eventTopic(resultMessage.objectDeviceId),
                payload = resultMessage.toJson().toByteArray(Charsets.UTF_8),
                priority = MqttPublishPriority.CRITICAL,
                isBinary = false,
                completion = completion
            )
        )
        if (!accepted) {
            enqueueOTAProgressReport(resultMessage)
            return false
        }
        outstandingOTAProgressPublishes.incrementAndGet()
        scope.launch { awaitOtaProgressPublish(completion, resultMessage) }
        return true
    }

    internal fun enqueueOTAProgressReport(resultMessage: OTAResultMessage) {
        pendingOTAProgressReports.add(resultMessage)
    }

    private suspend fun awaitOtaProgressPublish(
        completion: CompletableDeferred<Boolean>,
        resultMessage: OTAResultMessage
    ) {
        try {
            val published = completion.await()
            // False means the publish failed; the report is re-queued rather than dropped.
            if (!published) {
                enqueueOTAProgressReport(resultMessage)
                Log.w(
                    "CloudDiagManager",
                    "MQTT OTA progress send failed and was re-queued: " +
                        "objectDeviceId=${resultMessage.objectDeviceId}, " +
                        "progress=${resultMessage.progress}"
                )
            }
        } finally {
            // finally keeps the outstanding counter balanced even on failure or cancellation.
            outstandingOTAProgressPublishes.decrementAndGet()
        }
    }

    // ==================== Release ====================

    fun release() {
        released.set(true)
        disconnect()
        publishQueue.close()
        boardInfoProbe.stopAll()
        cloudAtTaskCoordinator.releaseAll()
        storage.close()
        scope.cancel()
    }

    private companion object {
        private const val TAG = "CloudDiagManager"
        private const val PUBLISH_TIMEOUT_MS = 10_000L
        private const val DISCONNECT_TIMEOUT_MS = 2_000L
        private const val OFFLINE_LOG_FILE_TYPE = "log"
    }
}
