/*
 * Shows function components with an edit badge forced visible on each row. Drag reordering swaps
 * entries in the backing data and then announces the move to the view.
 */
package com.tormeria.module.glasses.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.databinding.ItemGlassesVpFeatureBinding
import java.util.Collections

class GlassesVPEditAdapter : BaseAdapter<FunctionComponentModel, ItemGlassesVpFeatureBinding>(ItemGlassesVpFeatureBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemGlassesVpFeatureBinding>, item: FunctionComponentModel) {
        holder.binding.apply {
            ivStateEdit.visibility = View.VISIBLE
            Glide.with(context).load(item.icon).into(ivFlag)
            tvName.text = item.name
            // A selectType of 0 shows the cancel badge. Null or any other value shows the add
            // badge.
            ivStateEdit.background =
                ContextCompat.getDrawable(context, if (item.selectType != null && item.selectType == 0) R.drawable.ic_g_vp_cancel else R.drawable.ic_glasses_function_add)
        }
    }
    /**
     * The data is swapped before notifyItemMoved so the animated rows match the list order. For
     * example, from 2 to 3 exchanges entries 2 and 3.
     */
    override fun onItemMove(from: Int, to: Int) {
        Collections.swap(data, from, to)
        notifyItemMoved(from, to)
    }
}
