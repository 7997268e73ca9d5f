// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): the player's list and where it stands in it.
package com.galnevex.businesssdk.network.bean

import com.galnevex.businesssdk.player.entity.Playable

data class PlayListInfo(
    val albumId: String? = null,
    val tracks: List<Playable> = emptyList(),
    val currentIndex: Int = -1,
)
