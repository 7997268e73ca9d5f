/*
 * Binds theme category labels, showing each name and taking the selected state and text colour
 * from the item's isSelect flag. The selection lives in the items, so code that changes it must
 * also refresh the adapter.
 */
package com.tormeria.feature.device.dial.adpater

import androidx.core.content.ContextCompat
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.AdapterMyThemeTypeItemBinding
import com.tormeria.feature.device.dial.bean.MyThemeTypeBean

/**
 * 主题分类标签，选中项显示白色文字
 */
class MyThemeTypeAdapter : BaseAdapter<MyThemeTypeBean, AdapterMyThemeTypeItemBinding>(AdapterMyThemeTypeItemBinding::inflate) {

    override fun convert(
        holder: BaseViewHolder<AdapterMyThemeTypeItemBinding>,
        item: MyThemeTypeBean
    ) {
        holder.binding.apply {
            title.text = item.name
            // Both the selected state and the colour are set on every bind, so a recycled label
            // never keeps the previous item's look.
            title.isSelected = item.isSelect
            title.setTextColor(
                ContextCompat.getColor(
                    context, if (item.isSelect) R.color.white else R.color.color_999999
                )
            )
        }
    }
}
