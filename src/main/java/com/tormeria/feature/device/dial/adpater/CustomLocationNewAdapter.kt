package com.tormeria.feature.device.dial.adpater

import android.view.Gravity
import android.view.View
import com.tormeria.common.network.entity.device.dial.GalleryStyleBean
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemDialLocationPickerNewBinding
import com.tormeria.feature.device.dial.bean.CustomPositionModel

/**
 * 表盘定制->位置选择 (gallery dials): the chosen style's layers placed at each position (1 top,
 * 2 middle, 3 bottom) in a cell shaped like the watch screen, the chosen position marked.
 */
class CustomLocationNewAdapter(private val resolution: IntArray, private val shapeType: Int) :
    BaseAdapter<CustomPositionModel, ItemDialLocationPickerNewBinding>(ItemDialLocationPickerNewBinding::inflate) {

    private val dp96 = UIHelper.dp2px(96f)
    private var style: GalleryStyleBean? = null

    /** The style every position shows; rebind to see it. */
    fun setStyle(style: GalleryStyleBean) {
        this.style = style
    }

    override fun convert(holder: BaseViewHolder<ItemDialLocationPickerNewBinding>, item: CustomPositionModel) {
        holder.binding.shapeLike(resolution, shapeType, dp96)
        holder.binding.ivSelected.visibility = if (item.isSelect) View.VISIBLE else View.GONE
        holder.binding.llStyle.gravity = Gravity.CENTER_HORIZONTAL or when (item.position) {
            1 -> Gravity.TOP
            3 -> Gravity.BOTTOM
            else -> Gravity.CENTER_VERTICAL
        }
        holder.binding.showLayers(style)
    }
}
