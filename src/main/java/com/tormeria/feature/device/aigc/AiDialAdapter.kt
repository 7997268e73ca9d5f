/*
 * Binds AiDialBean items into dial-plate rows, each showing an image, a name and a selection
 * marker.
 */
package com.tormeria.feature.device.aigc

import android.view.View
import com.tormeria.common.network.entity.aigc.AiDialBean
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemAiDialPlateBinding

class AiDialAdapter() : BaseAdapter<AiDialBean, ItemAiDialPlateBinding>(ItemAiDialPlateBinding::inflate) {

    /**
     * When true, every row shows the default style drawable instead of the item's own icon.
     */
    var boolean = false
    private var mWidth = 0

    fun setWidth(width : Int){
        mWidth = width
    }

    override fun convert(holder: BaseViewHolder<ItemAiDialPlateBinding>, item: AiDialBean) {
        // Applied on every bind so recycled rows take the current width; this stays 0 until
        // setWidth is called.
        holder.binding.itemAiCv.layoutParams.width = mWidth
        if (boolean){
            ImageUtil.load(context,R.drawable.ic_ai_style_default,holder.binding.itemAiAidlIv)
        }else{
            ImageUtil.load(context,item.icon,holder.binding.itemAiAidlIv)
        }
        holder.binding.itemAiAidlTv.text = item.name
        // GONE rather than INVISIBLE, so unselected rows reserve no space for the marker.
        holder.binding.itemAiAidlSelect.visibility = if(item.isSelect) View.VISIBLE else View.GONE
    }
}
