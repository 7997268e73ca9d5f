/*
 * Binds each AiEnergyPrice to a price tile, sizing it to a width set from outside and highlighting
 * the selected entry with a distinct background.
 */
package com.tormeria.module.aipay.adapter

import com.tormeria.common.network.entity.aipay.AiEnergyPrice
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.aipay.R
import com.tormeria.module.aipay.databinding.ItemAiEnergyPriceBinding

class EnergyPriceAdapter : BaseAdapter<AiEnergyPrice, ItemAiEnergyPriceBinding>(ItemAiEnergyPriceBinding::inflate) {

    /**
     * Stays 0 until setWidth is called, so setWidth must run before rows bind or every tile is
     * given width 0.
     */
    private var mWidth = 0

    fun setWidth(width: Int) {
        mWidth = width
    }

    override fun convert(
        holder: BaseViewHolder<ItemAiEnergyPriceBinding>,
        item: AiEnergyPrice
    ) {
        holder.binding.clContainer.layoutParams.width = mWidth
        holder.binding.clContainer.setBackgroundResource(if (item.isSelected) R.drawable.ic_ai_energy_price_s else R.drawable.shape_fff7e4_r8)
        holder.binding.tvCount.text = item.price.toString()
        /**
         * ruleCurrency 为 1 时添加¥，否则添加$
         */
        var unit = "$"
        // Any other currency code, including 0, falls back to the dollar sign.
        if (item.ruleCurrency == 1) {
            unit = "¥"
        }
        holder.binding.tvPrice.text = unit+item.orderPrice
    }
}
