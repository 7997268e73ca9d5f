@file:JvmName("VideoLoaderKt")

package com.tormeria.feature.wkvideo.model

/**
 * max video list size
 */
const val MAX_VIDEO_LIST_SIZE = 500
