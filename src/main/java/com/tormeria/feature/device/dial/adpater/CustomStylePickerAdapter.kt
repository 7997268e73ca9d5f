package com.tormeria.feature.device.dial.adpater

import android.view.View
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.device.DialStyleModel
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemDialLocationPickerBinding

/**
 * 表盘定制->样式选择: each style's picture in a cell shaped like the watch screen (round when
 * shapeType is 0), the chosen one marked.
 */
class CustomStylePickerAdapter(private val resolution: IntArray, private val shapeType: Int) :
    BaseAdapter<DialStyleModel, ItemDialLocationPickerBinding>(ItemDialLocationPickerBinding::inflate) {

    private val dp96 = UIHelper.dp2px(96f)

    override fun convert(holder: BaseViewHolder<ItemDialLocationPickerBinding>, item: DialStyleModel) {
        if (resolution[0] == resolution[1]) {
            UIHelper.setViewSize(holder.binding.clContainer, dp96, dp96)
        }
        if (shapeType == 0) {
            holder.binding.cardView.radius = dp96.toFloat()
        }
        holder.binding.ivSelected.visibility = if (item.isSelect) View.VISIBLE else View.GONE
        Glide.with(context).load(item.imgUrl).into(holder.binding.ivContent)
    }
}
