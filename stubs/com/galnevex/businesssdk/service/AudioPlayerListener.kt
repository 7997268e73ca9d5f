// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK no registry serves; its content service
// cannot be had here): what the audio service tells its listeners.
package com.galnevex.businesssdk.service

import com.galnevex.businesssdk.player.entity.Playable

open class AudioPlayerListener {
    open fun onPlaybackCompleted() {}
    open fun onPlaybackError(errorMessage: String, errorCode: Int, track: Playable?) {}
}
