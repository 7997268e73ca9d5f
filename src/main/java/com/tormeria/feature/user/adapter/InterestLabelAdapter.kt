/*
 * Shows each UserLabel as a text chip whose background and text colour follow its select flag.
 */
package com.tormeria.feature.user.adapter

import androidx.core.content.ContextCompat

import com.tormeria.common.network.entity.user.UserLabel
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.databinding.ItemInterestLabelBinding

class InterestLabelAdapter: BaseAdapter<UserLabel, ItemInterestLabelBinding>(ItemInterestLabelBinding::inflate){

    override fun convert(hl: BaseViewHolder<ItemInterestLabelBinding>, item: UserLabel) {
        val bgRes: Int
        val colorRes: Int
        // Both branches set every style value, so a recycled view never keeps the look of the
        // label it showed before.
        if (item.select) {
            bgRes = R.drawable.shape_ff7300_s24 // 选中背景
            colorRes = R.color.color_ff7300 // 选中字体颜色
        } else {
            bgRes = R.drawable.shape_f5f5f5_r24 // 未选中背景
            colorRes = R.color.color_333333 // 未选中字体颜色
        }

        // Resources are resolved through the adapter's context on each bind.
        hl.binding.tvILItem.background = ContextCompat.getDrawable(context, bgRes)
        hl.binding.tvILItem.text = item.labelName
        hl.binding.tvILItem.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
