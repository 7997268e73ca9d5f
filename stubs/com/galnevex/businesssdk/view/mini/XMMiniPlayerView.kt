// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK no registry serves; its content service
// cannot be had here): the SDK's floating mini player, which tells the host which of its parts was tapped.
package com.galnevex.businesssdk.view.mini

import com.galnevex.businesssdk.player.entity.Playable

class XMMiniPlayerView {
    fun interface OnMiniPlayerViewClickListener {
        fun onClick(type: Int, playable: Playable?, isPlaying: Boolean)
    }

    companion object {
        const val VIEW_TYPE_ALBUM_COVER = 1
        const val VIEW_TYPE_CLOSE = 2
        const val VIEW_TYPE_CONTROL = 3
    }
}
