/*
 * Binds each key function entry as a row showing its typeDesc and keyFuncDesc, with the arrow icon
 * always hidden; GlassesKeySideAdapter uses it for its nested lists.
 */
package com.tormeria.module.glasses.adapter

import android.view.View
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.bean.GlassesKeyFuncType
import com.tormeria.module.glasses.databinding.ItemGlassesKeyFuncBinding

class GlassesKeyFuncAdapter : BaseAdapter<GlassesKeyFuncType, ItemGlassesKeyFuncBinding>(ItemGlassesKeyFuncBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemGlassesKeyFuncBinding>, item: GlassesKeyFuncType) {
        holder.binding.tvKeyType.text = item.typeDesc
        holder.binding.tvKeyFunc.text = item.keyFuncDesc
        holder.binding.ivKeyFuncArrow.visibility = View.GONE
    }
}
