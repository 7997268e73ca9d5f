/*
 * Bundles the color list and style list for a dial gallery.
 */
package com.tormeria.common.network.entity.device.dial

data class DialGalleryModule(
    val colorList: List<GalleryColorBean>,
    val styleList: List<GalleryStyleBean>
)
