// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): the order the player goes through its list.
package com.galnevex.businesssdk.player.entity

enum class PlaybackMode {
    NORMAL, LIST_LOOP, SINGLE_LOOP, SHUFFLE
}
