/*
 * Renders toggleable titled rows, styling each row's background and text color from its isSelect
 * flag; callers flip that flag on a Bean and rebind the row to change its look.
 */
package com.tormeria.howear.view.find.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.R
import com.tormeria.howear.databinding.ItemNewsPfBinding

class PreferenceAdapter : BaseAdapter<PreferenceAdapter.Bean, ItemNewsPfBinding>(ItemNewsPfBinding::inflate) {


    override fun convert(holder: BaseViewHolder<ItemNewsPfBinding>, item: Bean) {
        holder.binding.tvText.text = item.title
        holder.binding.llView.setBackgroundResource(if (item.isSelect) R.drawable.news_pf_checked_bg else R.drawable.news_pf_normal_bg)
        holder.binding.tvText.setTextColor(
            context.getColor(
                if (item.isSelect) R.color.color_ff7300 else R.color.color_333333
            )
        )
    }


    /**
     * isSelect is a var, so a selection changes in place without replacing the Bean.
     */
    data class Bean(
        val title: String,
        var isSelect: Boolean
    )
}
