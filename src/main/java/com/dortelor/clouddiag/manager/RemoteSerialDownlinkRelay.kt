/*
 * Detects remote serial downlinks in cloud command JSON and forwards their decoded bytes to the
 * connected device. The marker is services[0].paras.task_ext_info.type equal to REMOTE_SERIAL.
 * Checks run in a fixed order: data present, Base64 valid, device connected, transform succeeds,
 * task envelope present. Each rejection logs a warning and returns Handled. Rejections also report
 * a failure code through onFailure whenever an envelope was parsed. Only an accepted write start
 * yields WriteAccepted, and the write outcome arrives later through the send callback.
 */
package com.dortelor.clouddiag.manager

import android.util.Base64
import com.dortelor.clouddiag.callback.DeviceSender
import com.dortelor.clouddiag.callback.DeviceWriteCompletion
import com.dortelor.clouddiag.callback.DeviceWriteStartStatus
import com.dortelor.clouddiag.callback.sendToDeviceTrackedCompat
import org.json.JSONObject

/**
 * Forwards cloud remote serial downlinks to the connected device.
 */
internal object RemoteSerialDownlinkRelay {
    /**
     * Handled means the content was consumed, including rejected downlinks. WriteAccepted means a
     * device write has started. NotHandled tells the caller the content is not a remote serial
     * downlink.
     */
    enum class Result {
        Handled,
        WriteAccepted,
        NotHandled
    }

    private const val REMOTE_SERIAL_TYPE = "REMOTE_SERIAL"

    /**
     * True when the parsed type matches, or when the JSON structure cannot be read but the raw
     * text contains the marker. This mirrors the early branch of forwardIfRemoteSerial.
     */
    fun mayBeRemoteSerial(content: String): Boolean {
        val extInfo = parseFirstTaskExtInfo(content)
        return extInfo?.optString("type") == REMOTE_SERIAL_TYPE ||
            (extInfo == null && content.contains(REMOTE_SERIAL_TYPE))
    }

    fun forwardIfRemoteSerial(
        deviceId: String,
        content: String,
        sender: DeviceSender?,
        base64Decode: (String) -> ByteArray = { Base64.decode(it, Base64.NO_WRAP) },
        payloadTransform: (ByteArray) -> ByteArray = { it },
        logWarning: (String) -> Unit = {},
        fallbackObjectDeviceId: String? = null,
        onFailure: (CloudCommandEnvelope, String, String) -> Unit = { _, _, _ -> },
        onWriteComplete: (DeviceWriteCompletion) -> Unit = {}
    ): Result {
        // Parsed first so that later failures can be reported. A null envelope means failures
        // before the send step are only logged.
        val commandEnvelope = CloudCommandEnvelope.parse(
            content,
            fallbackObjectDeviceId
        )
        // When the ext info cannot be read, a raw substring match decides the result. Malformed
        // content mentioning REMOTE_SERIAL is consumed as Handled rather than passed on.
        val extInfo = parseFirstTaskExtInfo(content) ?: run {
            return if (content.contains(REMOTE_SERIAL_TYPE)) {
                logWarning("Remote serial downlink ignored because envelope is invalid")
                Result.Handled
            } else {
                Result.NotHandled
            }
        }

        if (extInfo.optString("type") != REMOTE_SERIAL_TYPE) {
            return Result.NotHandled
        }

        // The as? cast treats a non-string data value, such as a number, the same as missing or
        // blank data.
        val encodedData = extInfo.opt("data") as? String
        if (encodedData.isNullOrBlank()) {
            logWarning("Remote serial downlink ignored because data is blank")
            if (commandEnvelope != null) {
                onFailure(
                    commandEnvelope,
                    "INVALID_COMMAND",
                    "Remote serial data is blank"
                )
            }
            return Result.Handled
        }

        // Only IllegalArgumentException is turned into INVALID_COMMAND. Any other exception from a
        // supplied decoder propagates to the caller.
        val decoded = try {
            base64Decode(encodedData)
        } catch (_: IllegalArgumentException) {
            logWarning("Remote serial downlink ignored because data is not valid Base64")
            if (commandEnvelope != null) {
                onFailure(
                    commandEnvelope,
                    "INVALID_COMMAND",
                    "Remote serial data is not valid Base64"
                )
            }
            return Result.Handled
        }

        // Connection is checked before the transform, so a disconnected device reports
        // DEVICE_DISCONNECTED even when the payload would fail transformation.
        if (sender == null || !sender.isDeviceConnected(deviceId)) {
            logWarning("Remote serial downlink ignored because device is not connected: $deviceId")
            if (commandEnvelope != null) {
                onFailure(
                    commandEnvelope,
                    "DEVICE_DISCONNECTED",
                    "Device is not connected"
                )
            }
            return Result.Handled
        }

        // Any Exception from the transform becomes INVALID_COMMAND, with the exception message as
        // the reason when it has one.
        val outboundPayload = try {
            payloadTransform(decoded)
        } catch (e: Exception) {
            logWarning("Remote serial downlink ignored because payload transform failed: ${e.message}")
            if (commandEnvelope != null) {
                onFailure(
                    commandEnvelope,
                    "INVALID_COMMAND",
                    e.message ?: "Remote serial payload is invalid"
                )
            }
            return Result.Handled
        }

        // From here the envelope is required because the asynchronous callback reports through it.
        // Without it, nothing can be reported back, so the downlink is only logged.
        if (commandEnvelope == null) {
            logWarning("Remote serial downlink ignored because task_id is missing")
            return Result.Handled
        }

        // 写入被受理后立即返回，不等待写入完成；写入失败通过回调经 commandEnvelope 回传。
        val started = try {
            // The callback may run after this method has returned. A failed result is reported
            // through onFailure before onWriteComplete, which receives every result, successful or
            // not.
            sender.sendToDeviceTrackedCompat(
                deviceId = deviceId,
                data = outboundPayload
            ) { result ->
                if (!result.success) {
                    onFailure(
                        commandEnvelope,
                        "DEVICE_WRITE_FAILED",
                        result.errorMessage ?: "Remote serial device write failed"
                    )
                }
                onWriteComplete(result)
            }
        } catch (e: Exception) {
            // A synchronous throw from the send call is reported as DEVICE_WRITE_FAILED, and the
            // callback path is not involved.
            val reason = e.message ?: "Remote serial device write failed"
            logWarning("Remote serial downlink send threw: $deviceId, reason=$reason")
            onFailure(
                commandEnvelope,
                "DEVICE_WRITE_FAILED",
                reason
            )
            return Result.Handled
        }
        if (!started.accepted) {
            // BUSY maps to APP_BUSY and UNSUPPORTED maps to UNSUPPORTED_COMMAND. Every other
            // status that was not accepted becomes DEVICE_WRITE_FAILED.
            val failureCode = when (started.status) {
                DeviceWriteStartStatus.BUSY -> "APP_BUSY"
                DeviceWriteStartStatus.UNSUPPORTED -> "UNSUPPORTED_COMMAND"
                else -> "DEVICE_WRITE_FAILED"
            }
            val failureMessage = started.errorMessage ?: "Remote serial device write could not be started"
            logWarning("Remote serial downlink send rejected: $deviceId, reason=$failureMessage")
            onFailure(commandEnvelope, failureCode, failureMessage)
            return Result.Handled
        }
        return Result.WriteAccepted
    }

    /**
     * Only the first service is examined, as in {"services":[{"paras":{"task_ext_info":{...}}}]}.
     * Any parse exception or missing level yields null.
     */
    private fun parseFirstTaskExtInfo(content: String): JSONObject? {
        return try {
            val payload = JSONObject(content)
            val services = payload.optJSONArray("services") ?: return null
            val firstService = services.optJSONObject(0) ?: return null
            firstService.optJSONObject("paras")?.optJSONObject("task_ext_info")
        } catch (_: Exception) {
            null
        }
    }
}
