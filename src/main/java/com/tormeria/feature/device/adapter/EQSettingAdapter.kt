/*
 * Binds EQ presets to rows. Every row shows its title. A custom entry is drawn in the accent color
 * and hides both the divider and the check mark, while other entries show the check mark selected
 * when check is true.
 */
package com.tormeria.feature.device.adapter

import android.view.View
import androidx.core.content.ContextCompat

import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.AdapterEqSettingItemBinding
import com.tormeria.feature.device.eq.EQSettingBean

class EQSettingAdapter:
    BaseAdapter<EQSettingBean, AdapterEqSettingItemBinding>(AdapterEqSettingItemBinding::inflate) {
    override fun convert(holder: BaseViewHolder<AdapterEqSettingItemBinding>, item: EQSettingBean) {
        holder.binding.tvTitle.text = item.title
        holder.binding.tvTitle.setTextColor(ContextCompat.getColor(context,if(item.isCustom) R.color.color_ff7300 else R.color.color_333333 ))
        holder.binding.line.visibility = if(item.isCustom) View.GONE else View.VISIBLE
        holder.binding.checkState.visibility = if(item.isCustom) View.GONE else View.VISIBLE
        // Selection is applied even to custom rows, where the view is hidden, so the check mark
        // carries the right state if the row is reused.
        holder.binding.checkState.isSelected = item.check
    }
}
