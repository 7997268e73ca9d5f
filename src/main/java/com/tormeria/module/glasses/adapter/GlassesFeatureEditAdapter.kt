/*
 * Binds function components to tiles in edit mode, where each tile shows a badge for its state,
 * and it supports moving tiles by drag. onItemMove keeps the backing list and the displayed order
 * matched.
 */
package com.tormeria.module.glasses.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.databinding.ItemGlassesFeatureBinding
import java.util.Collections

class GlassesFeatureEditAdapter:
    BaseAdapter<FunctionComponentModel, ItemGlassesFeatureBinding>(ItemGlassesFeatureBinding::inflate) {

    override fun convert(
        holder: BaseViewHolder<ItemGlassesFeatureBinding>,
        item: FunctionComponentModel
    ) {
        ImageUtil.load(holder.binding.ivFlag, item.icon)
        holder.binding.ivStateEdit.visibility = View.VISIBLE
        // Example: selectType 0 shows the cancel badge, and any other value such as 1 shows the
        // add badge.
        holder.binding.ivStateEdit.background = ContextCompat.getDrawable(context, when(item.selectType){
            0 -> R.drawable.ic_g_vp_cancel
            else -> R.drawable.ic_glasses_function_add
        })
        holder.binding.tvName.setText(item.name)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // The data is swapped before notifying so rebinds read the new order; Collections.swap
        // exchanges only the two entries, which matches the rows moved when the positions are
        // adjacent.
        Collections.swap(data, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }
}
