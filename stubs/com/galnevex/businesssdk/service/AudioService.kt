// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK no registry serves; its content service
// cannot be had here): plays an album's track from the content service. Its server cannot be had, so no track plays: each
// request is reported to the listeners as a playback error.
package com.galnevex.businesssdk.service

import java.util.concurrent.CopyOnWriteArrayList

class AudioService {
    private val listeners = CopyOnWriteArrayList<AudioPlayerListener>()

    val isPlaying: Boolean
        get() = false

    fun addPlayerListener(listener: AudioPlayerListener) {
        listeners.addIfAbsent(listener)
    }

    fun playContent(albumId: String, trackId: String, extra: String?, startPosition: Double) {
        listeners.forEach { it.onPlaybackError(BusinessService.NO_SERVICE, BusinessService.NO_SERVICE_CODE, null) }
    }

    fun stop() {}
}
