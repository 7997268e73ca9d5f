package com.dortelor.clouddiag

import android.content.Context

import com.dortelor.clouddiag.callback.AtConsoleCallback
import com.dortelor.clouddiag.callback.BoardInfoCallback
import com.dortelor.clouddiag.callback.ConnectionCallback
import com.dortelor.clouddiag.callback.CoredumpCommandCallback
import com.dortelor.clouddiag.callback.DeviceFileCommandCallback
import com.dortelor.clouddiag.callback.DeviceSender
import com.dortelor.clouddiag.callback.OTACallback
import com.dortelor.clouddiag.manager.CloudDiagManager
import com.dortelor.clouddiag.model.ConnectionState
import com.dortelor.clouddiag.model.DiagStatistics
import com.dortelor.clouddiag.model.OTAResultMessage
import com.dortelor.clouddiag.model.OTAState
import com.dortelor.crashdump.BoardByteTransport
import com.dortelor.crashdump.BoardFileProtocolConfig
import com.dortelor.crashdump.BoardFileUploadProtocolConfig
import com.dortelor.crashdump.BoardFileUploader
import com.dortelor.crashdump.BoardLinkType
import com.dortelor.crashdump.CrashDumpState
import com.dortelor.crashdump.ProtocolBoardFileProvider

import java.io.File
import java.io.IOException

import kotlinx.coroutines.flow.StateFlow

/**
 * DorteLor Cloud Diagnostics SDK - Main Entry Point
 *
 * This is the unified facade for all diagnostic operations.
 * Every call is delegated to the internal [CloudDiagManager].
 *
 * Usage:
 * ```kotlin
 * // 1. Initialize
 * DorteLorCloudDiag.initialize(context, config)
 *
 * // 2. Connect
 * DorteLorCloudDiag.connect()
 *
 * // 3. Register device sender
 * DorteLorCloudDiag.registerDeviceSender(mySender)
 *
 * // 4. Upload device data
 * DorteLorCloudDiag.uploadBinaryData(deviceId, data)
 *
 * // 5. Handle lifecycle
 * DorteLorCloudDiag.disconnect()
 * DorteLorCloudDiag.release()
 * ```
 */
object DorteLorCloudDiag {

    /**
     * These two change together. initialize sets both and release clears both. The null fallbacks
     * used after checkInitialized depend on this pairing.
     */
    private var manager: CloudDiagManager? = null
    private var initialized = false

    // ==================== Initialization & Lifecycle ====================

    /**
     * Initialize the SDK with configuration
     *
     * Must be called before using any other method.
     * Calling it again before [release] throws.
     *
     * @param context Context; only its application context is kept
     * @param config SDK configuration
     * @throws IllegalStateException if already initialized
     * @throws IllegalArgumentException if config is invalid
     */
    @JvmStatic
    fun initialize(context: Context, config: CloudDiagConfig) {
        // This check comes first, and validation comes before any assignment. A repeated call or
        // an invalid config leaves the existing manager and flag unchanged.
        if (initialized) {
            throw IllegalStateException("DorteLorCloudDiag already initialized")
        }

        require(config.isValid()) { "Invalid configuration" }

        // Ensure we use Application Context
        val appContext = context.applicationContext

        // Keeping only the application context stops this process-wide object from holding an
        // Activity after it is destroyed. The manager is set before the flag, so the flag is never
        // true while the manager is null within this sequence.
        manager = CloudDiagManager(appContext, config)
        initialized = true
    }

    /**
     * Check if SDK is initialized
     */
    @JvmStatic
    fun isInitialized(): Boolean = initialized

    // ==================== Data Upload ====================

    /**
     * Upload binary data (e.g., firmware logs and crash data)
     *
     * @param deviceId Device ID
     * @param data Binary log data
     * @throws IllegalStateException if not initialized
     */
    @JvmStatic
    fun uploadBinaryData(deviceId: String, data: ByteArray) {
        checkInitialized()
        manager?.uploadBinaryData(deviceId, data)
    }

    /**
     * Rename device ID
     *
     * @param oldDeviceId The current device ID to be renamed
     * @param newDeviceId The new device ID to use
     * @throws IOException if file operations fail
     * @throws IllegalStateException if SDK not initialized
     */
    @Throws(IOException::class)
    @JvmStatic
    fun renameDevice(oldDeviceId: String, newDeviceId: String) {
        checkInitialized()
        manager?.renameDevice(oldDeviceId, newDeviceId)
    }

    /**
     * 设置 BoardInfo 回调
     *
     * @param callback BoardInfo 事件回调，传 null 可清除
     */
    @JvmStatic
    fun setBoardInfoCallback(callback: BoardInfoCallback?) {
        checkInitialized()
        manager?.setBoardInfoCallback(callback)
    }

    /**
     * 设置云端 AT 控制台回调
     *
     * @param callback AT 输出回调，传 null 可清除
     */
    @JvmStatic
    fun setAtConsoleCallback(callback: AtConsoleCallback?) {
        checkInitialized()
        manager?.setAtConsoleCallback(callback)
    }

    /**
     * 向设备发送 AT 控制台命令
     *
     * @param deviceId 设备 ID
     * @param command AT 命令字符串
     * @return true 表示发送成功
     * @throws IllegalStateException if SDK not initialized
     */
    @JvmStatic
    fun sendAtCommand(deviceId: String, command: String): Boolean {
        checkInitialized()
        // When the manager is missing this returns false instead of throwing. Callers get the same
        // false they would get for a failed send.
        return manager?.sendAtCommand(deviceId, command) ?: false
    }

    /**
     * 向设备发送 AT 控制台命令（raw bytes）
     *
     * @param deviceId 设备 ID
     * @param payload AT 命令原始字节
     * @return true 表示发送成功
     * @throws IllegalStateException if SDK not initialized
     */
    @JvmStatic
    fun sendAtCommand(deviceId: String, payload: ByteArray): Boolean {
        checkInitialized()
        return manager?.sendAtCommand(deviceId, payload) ?: false
    }

    /**
     * 创建标准 BoardByteTransport
     *
     * @param defaultLinkType 默认链路类型，可为 null
     * @return BoardByteTransport 实例
     */
    @JvmStatic
    fun createBoardByteTransport(defaultLinkType: BoardLinkType? = null): BoardByteTransport {
        checkInitialized()
        // The factory and flow getters throw when the manager is missing because they have no
        // sensible default object to return.
        return manager?.createBoardByteTransport(defaultLinkType)
            ?: throw IllegalStateException("Manager not initialized")
    }

    /**
     * 创建协议级板端文件 provider。
     */
    @JvmStatic
    fun createBoardFileProvider(
        linkType: BoardLinkType,
        protocolConfig: BoardFileProtocolConfig
    ): ProtocolBoardFileProvider {
        checkInitialized()
        return manager?.createBoardFileProvider(linkType, protocolConfig)
            ?: throw IllegalStateException("Manager not initialized")
    }

    /**
     * 创建协议级板端文件上传器。
     */
    @JvmStatic
    fun createBoardFileUploader(
        linkType: BoardLinkType,
        protocolConfig: BoardFileUploadProtocolConfig = BoardFileUploadProtocolConfig(linkType)
    ): BoardFileUploader {
        checkInitialized()
        return manager?.createBoardFileUploader(linkType, protocolConfig)
            ?: throw IllegalStateException("Manager not initialized")
    }

    /**
     * 由应用层触发一次 crash dump 上传流程。
     *
     * 状态变更通过 [getCrashDumpStateFlow] 通知。
     *
     * @param deviceId 目标设备 ID。
     * @return 上传结果描述字符串；manager 不可用或未返回结果时为失败描述。
     */
    @JvmStatic
    suspend fun startCrashDumpUpload(deviceId: String): String {
        checkInitialized()
        // This returns a failure text instead of throwing, which matches the string-result
        // contract of this method.
        return manager?.startCrashDumpUpload(deviceId)
            ?: "failed. The SDK is not initialized."
    }

    /**
     * Crash dump 状态流。
     *
     * 观察此 Flow 以接收 crash dump 上传状态更新。
     *
     * @throws IllegalStateException 未调用 [initialize] 时
     */
    @JvmStatic
    fun getCrashDumpStateFlow(): StateFlow<CrashDumpState> {
        checkInitialized()
        return manager?.crashDumpState ?: throw IllegalStateException("Manager not initialized")
    }

    /**
     * 注册应用层提供的设备文件传输 Sender。
     */
    @JvmStatic
    fun registerDeviceSender(sender: DeviceSender) {
        checkInitialized()
        manager?.registerDeviceSender(sender)
    }

    /**
     * 注销设备文件传输 Sender。
     */
    @JvmStatic
    fun unregisterDeviceSender() {
        checkInitialized()
        manager?.unregisterDeviceSender()
    }

    /**
     * 通知 SDK 某个设备的数据链路已就绪。
     */
    @JvmStatic
    fun notifyDeviceChannelReady(deviceId: String, linkType: BoardLinkType): Boolean {
        checkInitialized()
        return manager?.notifyDeviceChannelReady(deviceId, linkType) ?: false
    }

    /**
     * 应用层在设备离线时调用。
     */
    @JvmStatic
    suspend fun notifyDeviceDisconnected(deviceId: String) {
        checkInitialized()
        manager?.notifyDeviceDisconnected(deviceId)
    }

    // ==================== Connection Management ====================

    /**
     * 设置连接回调
     *
     * @param callback 连接回调，传 null 可清除
     */
    @JvmStatic
    fun setConnectionCallback(callback: ConnectionCallback?) {
        checkInitialized()
        manager?.setConnectionCallback(callback)
    }

    /**
     * Connect to cloud service
     *
     * @throws IllegalStateException if not initialized
     */
    @JvmStatic
    fun connect() {
        checkInitialized()
        manager?.connect()
    }

    /**
     * Disconnect from cloud service
     *
     * @throws IllegalStateException if not initialized
     */
    @JvmStatic
    fun disconnect() {
        checkInitialized()
        manager?.disconnect()
    }

    /**
     * Get current connection state (snapshot)
     *
     * @throws IllegalStateException if not initialized
     */
    @JvmStatic
    fun getConnectionState(): ConnectionState {
        checkInitialized()
        // Disconnected is the fallback when no manager is present.
        return manager?.connectionState ?: ConnectionState.Disconnected
    }

    /**
     * Get connection state flow (reactive)
     *
     * Observe this flow to react to connection state changes.
     *
     * @throws IllegalStateException if not initialized
     */
    @JvmStatic
    fun getConnectionStateFlow(): StateFlow<ConnectionState> {
        checkInitialized()
        return manager?.connectionStateFlow
            ?: throw IllegalStateException("Manager not initialized")
    }

    /**
     * Check if connected to cloud service
     *
     * @throws IllegalStateException if not initialized
     */
    @JvmStatic
    fun isConnected(): Boolean {
        checkInitialized()
        return manager?.isConnected() ?: false
    }

    // ==================== Statistics & Monitoring ====================

    /**
     * Get diagnostic statistics (snapshot)
     *
     * @throws IllegalStateException if not initialized
     */
    @JvmStatic
    fun getStatistics(): DiagStatistics {
        checkInitialized()
        // A default-constructed DiagStatistics is returned as the fallback instead of null.
        return manager?.statistics ?: DiagStatistics()
    }

    /**
     * Get statistics flow (reactive)
     *
     * Observe this flow to react to statistics changes.
     *
     * @throws IllegalStateException if not initialized
     */
    @JvmStatic
    fun getStatisticsFlow(): StateFlow<DiagStatistics> {
        checkInitialized()
        return manager?.statisticsFlow
            ?: throw IllegalStateException("Manager not initialized")
    }

    /**
     * Get number of cached items
     *
     * @throws IllegalStateException if not initialized
     */
    @JvmStatic
    fun getCacheSize(): Int {
        checkInitialized()
        // Returns 0 when no manager is present.
        return manager?.cacheSize ?: 0
    }

    // ==================== Cache Management ====================

    /**
     * Clear all cached data
     *
     * @throws IllegalStateException if not initialized
     */
    @JvmStatic
    fun clearCache() {
        checkInitialized()
        manager?.clearCache()
    }

    // ==================== Configuration ====================

    /**
     * Update configuration
     *
     * Note: Only allowed while not connected.
     *
     * @throws IllegalStateException if not initialized or connected
     * @throws IllegalArgumentException if config is invalid
     */
    @JvmStatic
    fun updateConfig(config: CloudDiagConfig) {
        checkInitialized()

        // This check runs before config validation. Passing an invalid config while connected
        // throws IllegalStateException, not IllegalArgumentException.
        if (isConnected()) {
            throw IllegalStateException("Cannot update config while connected")
        }

        require(config.isValid()) { "Invalid configuration" }

        // The new config is used in the device-ID prefixing of later OTA publish calls.
        manager?.updateConfig(config)
    }

    // ==================== OTA (Over-The-Air Upgrade) ====================

    /**
     * Set OTA callback
     *
     * @param callback OTA callback, null to clear
     */
    @JvmStatic
    fun setOTACallback(callback: OTACallback?) {
        checkInitialized()
        manager?.setOTACallback(callback)
    }

    /**
     * 已废弃：旧版 `type=COREDUMP` 云端命令不再支持。
     *
     * 新版本统一改用 `DEVICE_FILE_DOWNLOAD_ALL`。
     */
    @Deprecated(
        message = "Legacy type=COREDUMP cloud commands are no longer supported; use DEVICE_FILE_DOWNLOAD_ALL"
    )
    /**
     * Although deprecated, the callback is still forwarded to the manager, so registering one
     * still reaches it.
     */
    @JvmStatic
    fun setCoredumpCommandCallback(callback: CoredumpCommandCallback?) {
        checkInitialized()
        manager?.setCoredumpCommandCallback(callback)
    }

    /**
     * 已废弃：云端 DEVICE_FILE 命令由 SDK 自动执行。
     */
    @Deprecated(
        message = "Cloud DEVICE_FILE commands are executed automatically by SDK 2.0.0"
    )
    @JvmStatic
    fun setDeviceFileCommandCallback(callback: DeviceFileCommandCallback?) {
        checkInitialized()
        manager?.setDeviceFileCommandCallback(callback)
    }

    /**
     * Start OTA upgrade task (internal use only)
     *
     * @param taskId OTA task ID
     * @param deviceId Device ID
     * @param firmwareFile Firmware file to upgrade
     * @param targetVersion Target version string
     * @return true if task started successfully, false otherwise
     */
    internal fun startOTAUpgrade(
        taskId: String,
        deviceId: String,
        firmwareFile: File,
        targetVersion: String
    ): Boolean {
        checkInitialized()
        return manager?.startOTATask(taskId, deviceId, firmwareFile, targetVersion) ?: false
    }

    /**
     * Cancel OTA upgrade
     */
    @JvmStatic
    fun cancelOTAUpgrade() {
        checkInitialized()
        manager?.cancelOTATask()
    }

    /**
     * Get OTA state flow
     *
     * Observe this flow to react to OTA state changes.
     *
     * @return StateFlow of OTA state, or null if manager is not initialized
     */
    @JvmStatic
    fun getOTAStateFlow(): kotlinx.coroutines.flow.StateFlow<OTAState>? {
        // Unlike the other flow getters, this one returns null instead of throwing when the
        // manager is missing. It still throws when the SDK is not initialized.
        checkInitialized()
        return manager?.otaState
    }

    /**
     * Publish OTA progress to cloud
     *
     * @param taskId OTA task ID
     * @param deviceId Device ID
     * @param serviceId Service ID from OTA task command
     * @param progress Progress percentage (0-100)
     * @param description Human-readable description
     * @return true if published successfully, false otherwise
     */
    @JvmStatic
    fun publishOTAProgress(
        taskId: String,
        deviceId: String,
        serviceId: String,
        progress: Int,
        description: String
    ): Boolean {
        checkInitialized()

        val effectiveProductId = manager?.getConfig()?.effectiveProductId ?: ""
        // The same prefix rule appears in publishOTAProgress, publishOTACompletion and
        // publishOTAFailure, so a change here must be made in all three. The product ID is added
        // only when it is non-empty and the device ID has no underscore. For example, product "P1"
        // with device "abc" gives "P1_abc", while "P1_abc" or any ID that already has an
        // underscore is left as is.
        val formattedDeviceId = if (effectiveProductId.isNotEmpty() && !deviceId.contains("_")) {
            "${effectiveProductId}_${deviceId}"
        } else {
            deviceId
        }

        val result = OTAResultMessage(
            objectDeviceId = formattedDeviceId,
            serviceId = serviceId,
            resultCode = if (progress == 100) 0 else 1,  // 0=完成, 1=升级中
            progress = progress,
            description = description,
            eventTime = com.dortelor.clouddiag.util.DiagUtils.getCurrentTime()
        )

        return manager?.publishOTAProgress(result) ?: false
    }

    /**
     * Publish OTA completion to cloud
     *
     * Succeeds only when [success] is true and [currentVersion] equals [targetVersion].
     *
     * @param taskId OTA task ID
     * @param deviceId Device ID
     * @param serviceId Service ID from OTA task command
     * @param success Whether upgrade was successful
     * @param currentVersion Firmware version after upgrade
     * @param targetVersion Expected firmware version
     * @return true if published successfully, false otherwise
     */
    @JvmStatic
    fun publishOTACompletion(
        taskId: String,
        deviceId: String,
        serviceId: String,
        success: Boolean,
        currentVersion: String,
        targetVersion: String
    ): Boolean {
        checkInitialized()

        // Both conditions are required, and the version check is plain case-sensitive string
        // equality. A success of true with "1.0" against "1.0.0" is reported as a failure with
        // status 10.
        val completed = success && currentVersion == targetVersion
        val resultExplain = if (completed) {
            "OTA upgrade completed successfully"
        } else {
            "OTA upgrade failed"
        }

        val effectiveProductId = manager?.getConfig()?.effectiveProductId ?: ""
        val formattedDeviceId = if (effectiveProductId.isNotEmpty() && !deviceId.contains("_")) {
            "${effectiveProductId}_${deviceId}"
        } else {
            deviceId
        }

        val result = OTAResultMessage(
            objectDeviceId = formattedDeviceId,
            serviceId = serviceId,
            resultCode = if (completed) 0 else 10,  // 0=完成, 10=失败
            progress = 100,  // 结束状态固定为100
            description = resultExplain,
            eventTime = com.dortelor.clouddiag.util.DiagUtils.getCurrentTime()
        )

        return manager?.publishOTAProgress(result) ?: false
    }

    /**
     * Publish OTA failure to cloud
     *
     * @param taskId OTA task ID
     * @param deviceId Device ID
     * @param serviceId Service ID from OTA task command
     * @param errorCode Numeric error code
     * @param errorMessage Error description
     * @return true if published successfully, false otherwise
     */
    @JvmStatic
    fun publishOTAFailure(
        taskId: String,
        deviceId: String,
        serviceId: String,
        errorCode: Int,
        errorMessage: String
    ): Boolean {
        checkInitialized()

        val effectiveProductId = manager?.getConfig()?.effectiveProductId ?: ""
        val formattedDeviceId = if (effectiveProductId.isNotEmpty() && !deviceId.contains("_")) {
            "${effectiveProductId}_${deviceId}"
        } else {
            deviceId
        }

        // A failure is always sent with status 10 and progress 100. Only the message text comes
        // from the caller.
        val result = OTAResultMessage(
            objectDeviceId = formattedDeviceId,
            serviceId = serviceId,
            resultCode = 10,  // 失败固定为10
            progress = 100,  // 结束状态固定为100
            description = errorMessage,
            eventTime = com.dortelor.clouddiag.util.DiagUtils.getCurrentTime()
        )

        return manager?.publishOTAProgress(result) ?: false
    }

    // ==================== Resource Management ====================

    /**
     * Release all resources
     *
     * After calling this, the SDK can be re-initialized with initialize().
     */
    @JvmStatic
    fun release() {
        // Release does not check initialization, so calling it before initialize or calling it
        // twice only resets the fields. The manager is released before the reference is dropped,
        // so its resources are freed while it is still reachable.
        manager?.release()
        manager = null
        initialized = false
    }

    // ==================== Utility Methods ====================

    /**
     * Get SDK version
     */
    @JvmStatic
    fun getVersion(): String = "2.0.8"

    // ==================== Private Methods ====================

    private fun checkInitialized() {
        // Every public method except isInitialized, getVersion and release calls this first. The
        // manager-null fallbacks after it are reached only if manager is null while the flag is
        // true.
        if (!initialized) {
            throw IllegalStateException(
                "DorteLorCloudDiag not initialized. Call initialize() first."
            )
        }
    }
}
