// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): the player is not rebuilt: this one keeps the list, position, state, mode, speed and volume it is given and tells its listeners of each change; it decodes no audio.
package com.galnevex.businesssdk.player.core.local

import com.galnevex.businesssdk.network.bean.PlayListInfo
import com.galnevex.businesssdk.player.core.PlayerListener
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.player.entity.PlaybackMode
import java.util.concurrent.CopyOnWriteArrayList

class FxPlayerManager {
    private val listeners = CopyOnWriteArrayList<PlayerListener>()
    private var mode = PlaybackMode.NORMAL
    private var speed = 1.0f
    private var position = 0

    var playListInfo: PlayListInfo = PlayListInfo()
        private set
    var isPlaying: Boolean = false
        private set
    var volume: Float = 1.0f
        private set

    val currentPlayable: Playable?
        get() = playListInfo.tracks.getOrNull(playListInfo.currentIndex)

    /** The current track's length in seconds (0 without one). */
    val currentPlayDuration: Int
        get() = currentPlayable?.duration ?: 0

    fun addListener(listener: PlayerListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }

    /** Takes a new list and starts at the given index. */
    fun setPlayList(info: PlayListInfo) {
        playListInfo = info
        position = 0
        currentPlayable?.let { track -> listeners.forEach { it.onTrackChanged(track, false) } }
        start()
    }

    fun start() {
        if (currentPlayable == null) return
        isPlaying = true
        listeners.forEach { it.onTrackStart() }
    }

    fun pause() {
        isPlaying = false
        listeners.forEach { it.onTrackPause() }
    }

    fun stop() {
        isPlaying = false
        position = 0
        listeners.forEach { it.onTrackStop() }
    }

    fun next() {
        moveTo(playListInfo.currentIndex + 1)
    }

    fun prev() {
        moveTo(playListInfo.currentIndex - 1)
    }

    /** Goes to the given millisecond of the current track. */
    fun seekTo(positionMs: Int) {
        position = positionMs.coerceAtLeast(0)
        val duration = currentPlayDuration
        val percent = if (duration > 0) (position / 10 / duration).coerceAtMost(100) else 0
        listeners.forEach { it.onTrackProgress(percent, position / 1000) }
    }

    fun setPlaybackMode(mode: PlaybackMode) {
        this.mode = mode
    }

    fun getPlaybackMode(): PlaybackMode = mode

    fun setSpeed(speed: Float) {
        this.speed = speed
    }

    fun getSpeed(): Float = speed

    fun setVolume(left: Float, right: Float) {
        volume = maxOf(left, right)
    }

    private fun moveTo(index: Int) {
        val tracks = playListInfo.tracks
        if (tracks.isEmpty()) return
        val target = when {
            index in tracks.indices -> index
            mode == PlaybackMode.LIST_LOOP -> (index + tracks.size) % tracks.size
            else -> {
                listeners.forEach { it.onListCompletion() }
                return
            }
        }
        playListInfo = playListInfo.copy(currentIndex = target)
        position = 0
        listeners.forEach { it.onTrackChanged(tracks[target], false) }
        if (isPlaying) listeners.forEach { it.onTrackStart() }
    }
}
