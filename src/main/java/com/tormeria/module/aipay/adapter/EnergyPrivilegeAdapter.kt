/*
 * Binds each AiEnergyPrivilege to a row showing its icon, loaded by Glide, and its rule content
 * type name as text.
 */
package com.tormeria.module.aipay.adapter

import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.aipay.AiEnergyPrivilege
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.aipay.databinding.ItemAiEnergyPrivilegeBinding

class EnergyPrivilegeAdapter :
    BaseAdapter<AiEnergyPrivilege, ItemAiEnergyPrivilegeBinding>(ItemAiEnergyPrivilegeBinding::inflate) {

    override fun convert(
        holder: BaseViewHolder<ItemAiEnergyPrivilegeBinding>,
        item: AiEnergyPrivilege
    ) {
        // Glide is tied to the adapter's context, so the image request follows that context's
        // lifecycle.
        Glide.with(context).load(item.icon).into(holder.binding.icon)
        holder.binding.tvDesc.text = item.ruleContentTypeName
    }
}
