// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK no registry serves; its content service
// cannot be had here): the albums a text search finds, each with the track to start from.
package com.galnevex.businesssdk.network.bean.search

data class TextSearchResponse(val albumInfo: List<AlbumInfo>? = null) {
    data class AlbumInfo(val albumId: Long = 0, val trackId: Long = 0, val title: String? = null)
}
