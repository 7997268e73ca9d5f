/*
 * Tracks connection drops for a byte-transport download through the downloader's shared
 * connectionInterrupted flag. A false value sets the flag and logs a warning, and a true value
 * clears it, logging recovery only if it had been set.
 */
package com.dortelor.crashdump

import android.util.Log

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateCollector(
    private val downloader: ProtocolBoardFileProvider.ByteTransportDownloader,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // Because getAndSet both reads and clears the flag in one step, recovery is logged
            // once per interruption, and repeated true values stay silent.
            if (downloader.connectionInterrupted.getAndSet(false)) {
                Log.i(
                    "ProtocolBoardProvider",
                    "File transfer connection recovered: device=${downloader.deviceId}, remotePath=${downloader.remotePath}, transmitId=${downloader.transmitId}, confirmedOffset=${downloader.sendOffset}/${downloader.fileSize}",
                )
            }
        } else {
            // Repeated false values each log another warning, while the flag simply stays set.
            downloader.connectionInterrupted.set(true)
            Log.w(
                "ProtocolBoardProvider",
                "File transfer connection interrupted: device=${downloader.deviceId}, remotePath=${downloader.remotePath}, transmitId=${downloader.transmitId}, confirmedOffset=${downloader.sendOffset}/${downloader.fileSize}",
            )
        }
    }
}
