// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): a track the player plays.
package com.galnevex.businesssdk.player.entity

data class Playable(
    val id: String? = null,
    val title: String? = null,
    val url: String? = null,
    val duration: Int = 0,
)
