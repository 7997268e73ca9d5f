// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): the callbacks told when an album's list can't be had.
package com.galnevex.businesssdk.player.util

import java.util.concurrent.CopyOnWriteArrayList

object AlbumPlayerErrorCallbackManager {
    private val callbacks = CopyOnWriteArrayList<AlbumPlayerErrorCallback>()

    @JvmStatic
    fun addCallback(callback: AlbumPlayerErrorCallback) {
        callbacks.addIfAbsent(callback)
    }

    @JvmStatic
    fun removeCallback(callback: AlbumPlayerErrorCallback) {
        callbacks.remove(callback)
    }

    @JvmStatic
    fun notifyError(albumId: String, message: String, errorCode: Int, throwable: Throwable?) {
        callbacks.forEach { it.onPlaylistError(albumId, message, errorCode, throwable) }
    }
}
