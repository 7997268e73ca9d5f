/*
 * Binds tag labels whose background and text color switch between a checked and a normal look
 * based on isSelect, so the list reads as a row of selectable tags.
 */
package com.tormeria.module.glasses.adapter

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.bean.TagItemBean
import com.tormeria.module.glasses.databinding.ItemViewTvBinding

class GlassesTitleAdapter : BaseAdapter<TagItemBean, ItemViewTvBinding>(ItemViewTvBinding::inflate) {
    @SuppressLint("ResourceType")
    override fun convert(holder: BaseViewHolder<ItemViewTvBinding>, item: TagItemBean) {
        holder.binding.apply {
            itemTagText.text = item.text
            // Both background and text color follow isSelect. A selected tag gets the checked
            // background with white text; any other gets the normal background with color_333333
            // text.
            itemTagText.setBackgroundResource(if (item.isSelect) R.drawable.wk_g_tag_checked_bg else R.drawable.wk_g_tag_normal_bg)
            itemTagText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (item.isSelect) com.tormeria.commonui.R.color.white else com.tormeria.commonui.R.color.color_333333
                )
            )
        }

    }

}
