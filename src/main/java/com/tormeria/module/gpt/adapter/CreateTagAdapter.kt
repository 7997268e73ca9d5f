/*
 * Shows each tag as a text chip whose background switches between a checked and a normal drawable
 * based on the item's isSelect flag. A change in selection therefore shows only after the row is
 * bound again.
 */
package com.tormeria.module.gpt.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.gpt.R
import com.tormeria.module.gpt.databinding.ViewTvBinding
import com.tormeria.module.gpt.entity.TagItemBean

class CreateTagAdapter : BaseAdapter<TagItemBean, ViewTvBinding>(ViewTvBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ViewTvBinding>, item: TagItemBean) {
        val mBinding = holder.binding
        mBinding.itemTagText.text = item.text
        mBinding.itemTagText.setBackgroundResource(
            if (item.isSelect) {
                R.drawable.wk_gpt_checked_bg
            } else {
                R.drawable.wk_gpt_normal_bg
            }
        )
    }

}
