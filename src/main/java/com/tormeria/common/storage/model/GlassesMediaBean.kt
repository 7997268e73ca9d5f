/*
 * Holds photo, video and audio counts as one immutable value.
 */
package com.tormeria.common.storage.model

data class GlassesMediaBean(
        val photoNum : Int,
        val videoNum: Int,
        val audioNum: Int
)
