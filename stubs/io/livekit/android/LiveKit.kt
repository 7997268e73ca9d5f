// Stand-in for the LiveKit client SDK (io.livekit:livekit-android is not served; the WebRTC media
// engine and LiveKit's signalling are not rebuilt): LiveKit.create makes a Room, options included.
package io.livekit.android

import android.content.Context
import io.livekit.android.audio.AudioProcessorOptions
import io.livekit.android.room.Room

data class AudioOptions(val audioProcessorOptions: AudioProcessorOptions? = null)

data class LiveKitOverrides(val audioOptions: AudioOptions? = null)

object LiveKit {
    fun create(appContext: Context, overrides: LiveKitOverrides = LiveKitOverrides()): Room =
        Room(appContext, overrides)
}
