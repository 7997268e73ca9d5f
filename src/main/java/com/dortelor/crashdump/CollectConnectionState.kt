/*
 * Streams the device's connection-state flow into a ConnectionStateCollector tied to this
 * downloader.
 */
package com.dortelor.crashdump

internal suspend fun ProtocolBoardFileProvider.ByteTransportDownloader.collectConnectionState() {
    byteTransport.connectionState(deviceId).collect(ConnectionStateCollector(this))
}
