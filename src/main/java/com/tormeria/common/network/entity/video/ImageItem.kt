package com.tormeria.common.network.entity.video

import java.io.Serializable

/** One picture of an image-text post, with its size and its place among the post's pictures. */
data class ImageItem(
    var imageUrl: String? = null,
    var imageWidth: Int? = null,
    var imageHigh: Int? = null,
    var imageOrder: Int = 0
) : Serializable
