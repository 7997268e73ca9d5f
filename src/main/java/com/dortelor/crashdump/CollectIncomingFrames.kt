/*
 * Streams the device's incoming byte chunks into a DownloadFrameCollector tied to this downloader.
 */
package com.dortelor.crashdump

internal suspend fun ProtocolBoardFileProvider.ByteTransportDownloader.collectIncomingFrames() {
    byteTransport.incoming(deviceId).collect(DownloadFrameCollector(this))
}
