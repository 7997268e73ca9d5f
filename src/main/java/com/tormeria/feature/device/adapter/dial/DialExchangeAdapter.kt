/*
 * Binds each exchange-list DialModel to a cell that shows its picture, its name and one tip line;
 * showState picks the tip from the dial's isStep and type fields.
 */
package com.tormeria.feature.device.adapter.dial

import android.annotation.SuppressLint
import android.widget.TextView
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemExchangeListBinding

class DialExchangeAdapter :
    BaseAdapter<DialModel, ItemExchangeListBinding>(
        ItemExchangeListBinding::inflate
    ) {
    override fun convert(holder: BaseViewHolder<ItemExchangeListBinding>, item: DialModel) {
        ImageUtil.load(context, item.imgUrl, holder.binding.ivImage)
        holder.binding.tvTitle.text = item.name
        showState(holder.binding.tvTip, item)
    }

    // 处理按钮状态及显示内容
    @SuppressLint("SetTextI18n")
    private fun showState(tvTip: TextView, item: DialModel) {
        // The checks run in order, so a dial with isStep 1 shows tip77 even when its type is 3.
        if (item.isStep == 1) { // 已安装
            tvTip.text = context.getString(R.string.tip77)
        } else if (item.type == 3) {
            // Type 3 shows the raw bonusPrice number as text, with no currency symbol or
            // formatting.
            tvTip.text = item.bonusPrice.toString()
        } else {
            tvTip.text = context.getString(R.string.dial_new_not_install)
        }
    }

}
