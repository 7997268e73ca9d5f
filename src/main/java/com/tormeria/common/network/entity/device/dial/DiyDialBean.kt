/*
 * Groups a dial radius with a color list and three DiyStyleBean option lists.
 */
package com.tormeria.common.network.entity.device.dial

data class DiyDialBean(
    val radius:Int,
    val colorList: List<GalleryColorBean>,
    val fountList:List<DiyStyleBean>,
    val digitStyleList:List<DiyStyleBean>,
    val pointerStyleList:List<DiyStyleBean>
)
