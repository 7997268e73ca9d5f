package com.tormeria.common.network.entity.video

/**
 * The files of a video to publish and their sizes: the cover image and the video itself, each
 * uploaded under a name that carries its width and height.
 */
data class AttrsEntity(
    val coverWidth: Int,
    val coverHeight: Int,
    val videoWidth: Int,
    val videoHeight: Int,
    val coverFilepath: String,
    val videoFilepath: String
)
