// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): what the player reports.
package com.galnevex.businesssdk.player.core

import com.galnevex.businesssdk.player.entity.Playable

interface PlayerListener {
    fun onTrackStart(): Boolean
    fun onTrackChanged(playable: Playable, isLocal: Boolean)
    fun onTrackProgress(percent: Int, position: Int)
    fun onTrackPause()
    fun onTrackStop()
    fun onTrackCompletion(): Boolean
    fun onListCompletion()
    fun onTrackBuffering(percent: Int)
    fun onTrackStreamError(what: Int, extra: Int)
}
