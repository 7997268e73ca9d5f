package com.tormeria.feature.device.dial.adpater

import android.view.View
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.device.dial.GalleryStyleBean
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemDialLocationPickerNewBinding

/**
 * 表盘定制->样式选择 (gallery dials): each style drawn as its top, middle and bottom layers in a cell
 * shaped like the watch screen (round when shapeType is 0), the chosen one marked.
 */
class CustomStylePickerNewAdapter(private val resolution: IntArray, private val shapeType: Int) :
    BaseAdapter<GalleryStyleBean, ItemDialLocationPickerNewBinding>(ItemDialLocationPickerNewBinding::inflate) {

    private val dp96 = UIHelper.dp2px(96f)

    override fun convert(holder: BaseViewHolder<ItemDialLocationPickerNewBinding>, item: GalleryStyleBean) {
        holder.binding.shapeLike(resolution, shapeType, dp96)
        holder.binding.ivSelected.visibility = if (item.isSelect) View.VISIBLE else View.GONE
        holder.binding.showLayers(item)
    }
}

/** Sizes the cell like the watch screen: square screens get 96dp, round ones a round card. */
internal fun ItemDialLocationPickerNewBinding.shapeLike(resolution: IntArray, shapeType: Int, size: Int) {
    if (resolution[0] == resolution[1]) UIHelper.setViewSize(clContainer, size, size)
    if (shapeType == 0) cardView.radius = size.toFloat()
}

/** Loads a gallery style's three layers (top, middle, bottom). */
internal fun ItemDialLocationPickerNewBinding.showLayers(style: GalleryStyleBean?) {
    Glide.with(root).load(style?.topImage).into(ivStyleTop)
    Glide.with(root).load(style?.middleImage).into(ivStyleCenter)
    Glide.with(root).load(style?.bottomImage).into(ivStyleBottom)
}
