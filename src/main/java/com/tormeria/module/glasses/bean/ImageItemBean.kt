/*
 * Describes one media file entry with metadata and selection and upgrade flags.
 */
package com.tormeria.module.glasses.bean

data class ImageItemBean(
    var file: String,
    val name: String,
    val createTime: Long,
    val duration: Int,
    val videoCover: String,
    val commonKey: String = "",
    var isSelect: Boolean = false,
    var isUpgrade: Boolean = false,
) {

     /**
      * Derived from the current file path's extension, ignoring case, so "a.MP4" counts as video
      * and "a.mov" does not.
      */
     val isVideo: Boolean
        get() = file.endsWith(".mp4", ignoreCase = true) || file.endsWith(".avi", ignoreCase = true)

}
