/*
 * Tracks at most one in-flight AT command per device and buffers its response bytes until a
 * terminal status line, a size overrun or an external failure ends it. Callers start a task with
 * tryStart, may attach a timeout job, and feed payloads to acceptResponse. Any completion that
 * acceptResponse or a fail method returns must then be passed to finish or finishAfter. Completion
 * has two phases: a transition marks the task completing and cancels its timeout, so no second
 * completion is produced, while the map entry stays and keeps the device busy until finish removes
 * it.
 */
package com.dortelor.clouddiag.manager

import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job

/**
 * resolveDeviceId maps any id to a canonical one, so a task started under one id can be found
 * under another. identityLock serialises starts with every lookup, and a caller can pass a lock it
 * shares with other code.
 */
class CloudAtTaskCoordinator(
    private val maxResponseBytes: Int = 64 * 1024,
    private val resolveDeviceId: (String) -> String = { it },
    private val identityLock: Any = Any()
) {
    private val pendingByDevice = ConcurrentHashMap<String, PendingTask>()

    // The lookup and the insert both run under identityLock, so two aliases of one device cannot
    // both start a task. A task that is completing but not yet finished still makes this return
    // false.
    fun tryStart(command: CloudAtCommand): Boolean = synchronized(identityLock) {
        if (pendingForDevice(command.deviceId) != null) return false
        pendingByDevice.putIfAbsent(command.deviceId, PendingTask(command)) == null
    }

    fun isBusy(deviceId: String): Boolean = pendingForDevice(deviceId) != null

    // The job is cancelled rather than stored when no task exists, when a newer task holds the
    // slot, or when the task is already completing. This keeps a late timeout from acting on the
    // wrong task. Any previously attached job is replaced and cancelled.
    fun attachTimeoutJob(deviceId: String, taskId: String, job: Job) {
        val pending = pendingForDevice(deviceId)
        if (pending == null) {
            job.cancel()
            return
        }
        synchronized(pending) {
            if (pending.command.taskId != taskId || pending.completing) {
                job.cancel()
                return
            }
            pending.timeoutJob?.cancel()
            pending.timeoutJob = job
        }
    }

    fun acceptResponse(deviceId: String, payload: ByteArray): CloudAtTaskCompletion? {
        val pending = pendingForDevice(deviceId) ?: return null
        synchronized(pending) {
            if (pending.completing) return null
            // With the 64 KiB default, 65000 bytes buffered and a 1000-byte payload,
            // remainingCapacity is 536. Those 536 bytes are kept, and the failure carries the
            // truncated text.
            val remainingCapacity = maxResponseBytes - pending.response.size()
            if (payload.size > remainingCapacity) {
                if (remainingCapacity > 0) pending.response.write(payload, 0, remainingCapacity)
                return transitionToFailure(pending, "AT_RESPONSE_TOO_LARGE", "AT response exceeded the 64 KiB limit")
            }
            pending.response.write(payload)
            // The whole buffer is rescanned on each call, because a terminal line can arrive split
            // across payloads.
            return when (val terminal = findTerminalStatus(pending.command, pending.response.toByteArray())) {
                is TerminalStatus.Success -> transition(pending, CloudAtTaskCompletion(pending.command, true, responseText(pending)))
                is TerminalStatus.Failure -> transitionToFailure(pending, "AT_COMMAND_ERROR", "Device returned ${terminal.line}")
                null -> null
            }
        }
    }

    // The taskId check stops a stale timeout for an earlier task from failing the current one.
    // failDevice below skips that check and fails whatever task the device has.
    fun fail(deviceId: String, taskId: String, errorCode: String, errorMsg: String): CloudAtTaskCompletion? {
        val pending = pendingForDevice(deviceId) ?: return null
        synchronized(pending) {
            if (pending.command.taskId != taskId || pending.completing) return null
            return transitionToFailure(pending, errorCode, errorMsg)
        }
    }

    fun failDevice(
        deviceId: String,
        errorCode: String,
        errorMsg: String
    ): CloudAtTaskCompletion? {
        val pending = pendingForDevice(deviceId) ?: return null
        synchronized(pending) {
            if (pending.completing) return null
            return transitionToFailure(pending, errorCode, errorMsg)
        }
    }

    // Each entry is locked on its own rather than all together. Tasks that are already completing
    // are skipped, and every entry stays in the map until finish is called.
    fun failAll(errorCode: String, errorMsg: String): List<CloudAtTaskCompletion> {
        val completions = mutableListOf<CloudAtTaskCompletion>()
        pendingByDevice.values.forEach { pending ->
            synchronized(pending) {
                if (!pending.completing) {
                    completions += transitionToFailure(pending, errorCode, errorMsg)
                }
            }
        }
        return completions
    }

    // The map is indexed by the exact id the task was started with, so no resolution is needed.
    // The entry is removed only if it is the same completing task; remove(key, value) leaves a
    // replacement entry alone.
    fun finish(completion: CloudAtTaskCompletion) {
        val pending = pendingByDevice[completion.command.deviceId] ?: return
        synchronized(pending) {
            if (
                pending.command.taskId != completion.command.taskId ||
                !pending.completing
            ) return
            if (pendingByDevice.remove(completion.command.deviceId, pending)) {
                pending.timeoutJob?.cancel()
            }
        }
    }

    // finish runs even if action throws, so a failed delivery cannot leave the device busy
    // forever.
    inline fun finishAfter(completion: CloudAtTaskCompletion, action: () -> Unit) {
        try {
            action()
        } finally {
            finish(completion)
        }
    }

    // Drops every task, completing or not, without producing any completions.
    fun releaseAll() {
        pendingByDevice.forEach { (deviceId, pending) ->
            synchronized(pending) {
                if (pendingByDevice.remove(deviceId, pending)) {
                    pending.timeoutJob?.cancel()
                }
            }
        }
    }

    private fun transitionToFailure(
        pending: PendingTask,
        errorCode: String,
        errorMsg: String
    ): CloudAtTaskCompletion {
        return transition(pending, CloudAtTaskCompletion.failure(
            pending.command,
            errorCode,
            errorMsg,
            responseText(pending)
        ))
    }

    private fun transition(pending: PendingTask, completion: CloudAtTaskCompletion): CloudAtTaskCompletion {
        // Setting completing first makes later acceptResponse and fail calls for this task return
        // null.
        pending.completing = true
        pending.timeoutJob?.cancel()
        return completion
    }

    private fun responseText(pending: PendingTask): String = String(pending.response.toByteArray(), Charsets.UTF_8)

    // For AT^TEXTLOG, "TEXTLOG:1\r\nOK\r\n" returns Success("TEXTLOG:1"). The state check uses
    // contains, so it can succeed before OK arrives. A lone OK with no state becomes a failure.
    private fun findTerminalStatus(command: CloudAtCommand, data: ByteArray): TerminalStatus? {
        val responseText = String(data, Charsets.US_ASCII)
        if (isTextLogCommand(command.value)) {
            val response = responseText.uppercase(Locale.US)
            val disabled = response.contains(TEXT_LOG_DISABLED)
            val enabled = response.contains(TEXT_LOG_ENABLED)
            if (disabled && enabled) return TerminalStatus.Failure("Conflicting TEXTLOG states")
            if (disabled || enabled) return TerminalStatus.Success(if (enabled) TEXT_LOG_ENABLED else TEXT_LOG_DISABLED)
        }
        // This scans split text that includes an unterminated last line, so a trailing "ERROR"
        // fails at once, while a trailing "OK" waits for its line end below.
        findFailureStatus(responseText)?.let { return it }
        if (isTextLogCommand(command.value) && hasSuccessLine(responseText)) {
            return TerminalStatus.Failure("TEXTLOG response missing state")
        }
        // Only complete lines (terminated by CR or LF) are checked for a terminal status.
        var lineStart = 0
        // Bytes after the last CR or LF are ignored until more data arrives. Adjacent CR LF pairs
        // produce empty spans, which the index > lineStart check skips.
        data.forEachIndexed { index, byte ->
            if (byte == CR || byte == LF) {
                if (index > lineStart) {
                    val line = String(data.copyOfRange(lineStart, index), Charsets.US_ASCII).trim()
                    terminalStatus(line)?.let { return it }
                }
                lineStart = index + 1
            }
        }
        return null
    }

    private fun findFailureStatus(response: String): TerminalStatus.Failure? {
        val normalizedResponse = response.uppercase(Locale.US)
        // This matches anywhere in the text, even mid-line, and reports the marker in lower case.
        if (AT_HANDLER_NOT_FOUND in normalizedResponse) {
            return TerminalStatus.Failure(AT_HANDLER_NOT_FOUND.lowercase(Locale.US))
        }
        response.replace('\r', '\n').split(Regex("\\n+")).forEach { line ->
            val trimmed = line.trim()
            val normalized = trimmed.uppercase(Locale.US)
            if (normalized == "ERR~" || normalized == "ERROR" || normalized == "ERROR~") {
                return TerminalStatus.Failure(trimmed)
            }
        }
        return null
    }

    private fun hasSuccessLine(response: String): Boolean {
        return response.replace('\r', '\n').split(Regex("\\n+")).any { line ->
            val normalized = line.trim().uppercase(Locale.US)
            normalized == "OK" || normalized == "OK~"
        }
    }

    private fun isTextLogCommand(value: String): Boolean {
        return value.trim().uppercase(Locale.US) in setOf(
            "AT^TEXTLOG",
            "AT^TEXTLOG=0",
            "AT^TEXTLOG=1"
        )
    }

    private fun terminalStatus(line: String): TerminalStatus? {
        // The comparison ignores case, but the returned status keeps the line as received.
        return when (line.uppercase(Locale.US)) {
            "OK", "OK~" -> TerminalStatus.Success(line)
            "ERR~", "ERROR", "ERROR~" -> TerminalStatus.Failure(line)
            else -> null
        }
    }

    private sealed class TerminalStatus {
        data class Success(val line: String) : TerminalStatus()
        data class Failure(val line: String) : TerminalStatus()
    }

    // Looks up the task by exact id first, then by the resolved (canonical) device id.
    private fun pendingForDevice(deviceId: String): PendingTask? = synchronized(identityLock) {
        pendingByDevice[deviceId] ?: run {
            val canonicalDeviceId = resolveDeviceId(deviceId)
            // The fallback resolves every stored id on each call and takes the first match in map
            // iteration order.
            pendingByDevice.values.firstOrNull {
                resolveDeviceId(it.command.deviceId) == canonicalDeviceId
            }
        }
    }

    // response, timeoutJob and completing are read and written only while holding this object's
    // monitor.
    private class PendingTask(val command: CloudAtCommand) {
        val response = ByteArrayOutputStream()
        var timeoutJob: Job? = null
        var completing = false
    }

    private companion object {
        private const val AT_HANDLER_NOT_FOUND = "[AT CMD]CANNOT FIND CMD HANDLE"
        private const val CR: Byte = 13
        private const val LF: Byte = 10
        private const val TEXT_LOG_DISABLED = "TEXTLOG:0"
        private const val TEXT_LOG_ENABLED = "TEXTLOG:1"
    }
}
