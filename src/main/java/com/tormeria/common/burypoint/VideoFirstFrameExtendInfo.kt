/*
 * Holds first-frame timing, an A/B flag, video id, player library version, cache, pool and buffer
 * sizes, network type and a cold-start flag.
 */
package com.tormeria.common.burypoint

class VideoFirstFrameExtendInfo(
    var firstFrameDuration: Int,
    var abEnabled: Boolean,
    var videoId: String,
    var playerLibVersion: String,
    var preCacheSize: Int,
    var playerPoolSize: Int,
    var bufferDuration: Int,
    var networkType: String,
    var isColdStart: Boolean,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(
    launchId = launchId,
    sessionId = sessionId
)
