// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): told when an album's list can't be had.
package com.galnevex.businesssdk.player.util

interface AlbumPlayerErrorCallback {
    fun onPlaylistEmpty(albumId: String, message: String, errorCode: Int)

    fun onPlaylistError(albumId: String, message: String, errorCode: Int, throwable: Throwable?)
}
