// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): the content service that lists an album's tracks is not in this build, so every album answers with an error to the error callbacks.
package com.galnevex.businesssdk.player.util

object AlbumPlayerLoader {
    const val ERROR_NO_SERVICE = -1

    @JvmStatic
    fun playAlbumInfo(albumId: String?, trackId: String?, listenPackageId: String?) {
        AlbumPlayerErrorCallbackManager.notifyError(
            albumId.orEmpty(), "content service not available", ERROR_NO_SERVICE, null,
        )
    }
}
