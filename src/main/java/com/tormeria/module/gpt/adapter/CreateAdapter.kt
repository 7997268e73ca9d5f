package com.tormeria.module.gpt.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.gpt.databinding.ItemCreateBinding
import com.tormeria.module.gpt.entity.CreateTypeEntity

/**
 * The create page's writing kinds: icon, title and description of each.
 */
class CreateAdapter : BaseAdapter<CreateTypeEntity, ItemCreateBinding>(ItemCreateBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemCreateBinding>, item: CreateTypeEntity) {
        val mBinding = holder.binding
        mBinding.ivCreateIcon.setImageResource(item.icon)
        mBinding.tvCreateTitle.setText(item.title)
        mBinding.tvCreateDes.setText(item.des)
    }
}
