/*
 * Runs a bounded series of board-info probes per device id on the given scope, at most maxAttempts
 * sends spaced retryIntervalMs apart. start maps a Session by id and launches its coroutine
 * lazily; runSession builds each payload with requestFor and passes it to sendProbe. stop, rename
 * and stopAll edit the map under both locks, always dispatchLock before lock. A session ends when
 * cancelled, when it no longer owns its map entry, or after its last attempt.
 */
package com.dortelor.clouddiag.manager

import com.dortelor.clouddiag.protocol.MuxFrameProtocol
import com.dortelor.crashdump.BoardLinkType
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

internal class BoardInfoProbeController(
    private val scope: CoroutineScope,
    private val retryIntervalMs: Long = DEFAULT_RETRY_INTERVAL_MS,
    private val maxAttempts: Int = DEFAULT_MAX_ATTEMPTS,
    private val sendProbe: (deviceId: String, payload: ByteArray) -> Boolean
) {
    init {
        require(retryIntervalMs >= 0) { "retryIntervalMs must not be negative" }
        require(maxAttempts > 0) { "maxAttempts must be positive" }
    }

    /**
     * Guards sessions and each Session's deviceId, and is released before sendProbe runs.
     */
    private val lock = Any()
    /**
     * Held across the ownership check and sendProbe, so stop, rename and stopAll wait for an
     * in-flight send, and that session sends nothing after they return.
     */
    private val dispatchLock = Any()
    private val sessions = LinkedHashMap<String, Session>()

    fun start(
        deviceId: String,
        linkType: BoardLinkType,
        classicMuxKnown: Boolean = false
    ): Boolean {
        require(deviceId.isNotBlank()) { "deviceId must not be blank" }
        val session = synchronized(dispatchLock) {
            synchronized(lock) {
                val existing = sessions[deviceId]
                // An active probe for this id is kept; the non-local return makes start report
                // true without launching another.
                if (existing?.job?.isActive == true) return true
                existing?.let { sessions.remove(deviceId) }
                Session(deviceId, linkType, classicMuxKnown).also { created ->
                    created.job = scope.launch(start = CoroutineStart.LAZY) {
                        runSession(created)
                    }
                    sessions[deviceId] = created
                }
            }
        }
        session.job.start()
        return true
    }

    fun stop(deviceId: String): Boolean {
        val session = synchronized(dispatchLock) {
            synchronized(lock) {
                sessions.remove(deviceId)
            }
        } ?: return false
        session.job.cancel()
        return true
    }

    fun rename(oldDeviceId: String, newDeviceId: String) {
        if (oldDeviceId == newDeviceId) return
        synchronized(dispatchLock) {
            synchronized(lock) {
                val session = sessions.remove(oldDeviceId) ?: return
                val target = sessions[newDeviceId]
                // Another session already owns newDeviceId, so the moved session, already
                // unmapped, is cancelled and the existing one is kept.
                if (target != null && target !== session) {
                    session.job.cancel()
                    return
                }
                // runSession reads deviceId under lock on each attempt, so later sends use the new
                // id.
                session.deviceId = newDeviceId
                sessions[newDeviceId] = session
            }
        }
    }

    fun stopAll() {
        val jobs = synchronized(dispatchLock) {
            synchronized(lock) {
                val activeJobs = sessions.values.map { it.job }
                sessions.clear()
                activeJobs
            }
        }
        jobs.forEach { it.cancel() }
    }

    internal fun hasActiveProbe(deviceId: String): Boolean = synchronized(lock) {
        sessions[deviceId]?.job?.isActive == true
    }

    private suspend fun runSession(session: Session) {
        try {
            for (attempt in 1..maxAttempts) {
                coroutineContext.ensureActive()
                val payload = requestFor(
                    linkType = session.linkType,
                    classicMuxKnown = session.classicMuxKnown,
                    attempt = attempt
                )
                // sent is false only when the session lost its entry or was cancelled; a send that
                // throws still counts as sent.
                val sent = synchronized(dispatchLock) {
                    val deviceId = synchronized(lock) {
                        val current = session.deviceId
                        if (sessions[current] !== session || !session.job.isActive) {
                            null
                        } else {
                            current
                        }
                    } ?: return@synchronized false
                    try {
                        sendProbe(deviceId, payload)
                    } catch (error: CancellationException) {
                        throw error
                    } catch (error: Exception) {
                        // A failed send does not stop the remaining bounded probes.
                    }
                    true
                }
                if (!sent) return
                // No wait follows the last attempt.
                if (attempt < maxAttempts) delay(retryIntervalMs)
            }
        } finally {
            // Removes the entry only if it still maps to this session, so a newer session under
            // the same id survives.
            synchronized(lock) {
                if (sessions[session.deviceId] === session) {
                    sessions.remove(session.deviceId)
                }
            }
        }
    }

    private fun requestFor(
        linkType: BoardLinkType,
        classicMuxKnown: Boolean,
        attempt: Int
    ): ByteArray {
        // With RAW_BT_ATTEMPTS 2 and the default six attempts, a non-BLE link with classicMuxKnown
        // false sends attempts 1-2 raw and 3-6 mux-framed; BLE or classicMuxKnown frames all six.
        val needsMuxFrame = linkType == BoardLinkType.BLE ||
            classicMuxKnown ||
            attempt > RAW_BT_ATTEMPTS
        return if (needsMuxFrame) {
            MuxFrameProtocol.encode(MuxFrameProtocol.Port.HSO_LOG, BOARD_INFO_REQUEST)
        } else {
            // A copy, so sendProbe cannot alter the shared request bytes.
            BOARD_INFO_REQUEST.copyOf()
        }
    }

    private class Session(
        var deviceId: String,
        val linkType: BoardLinkType,
        val classicMuxKnown: Boolean
    ) {
        lateinit var job: Job
    }

    companion object {
        const val DEFAULT_RETRY_INTERVAL_MS = 2_000L
        const val DEFAULT_MAX_ATTEMPTS = 6
        const val RAW_BT_ATTEMPTS = 2
        private val BOARD_INFO_REQUEST = byteArrayOf(0xaf.toByte(), 0x00, 0x02, 0x00, 0x05, 0xc0.toByte())
    }
}
