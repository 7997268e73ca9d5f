package com.tormeria.feature.weilife.adapter

import com.bumptech.glide.Glide
import com.tormeria.common.network.wsh.WeiLifeExchangeBean
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.weilife.databinding.ItemMyIntegralLabelBinding

class MyIntegralLabelAdapter : BaseAdapter<WeiLifeExchangeBean, ItemMyIntegralLabelBinding>(ItemMyIntegralLabelBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemMyIntegralLabelBinding>, item: WeiLifeExchangeBean) {
        // The price appears only when it is positive. For example, 5.0 shows "+", the currency
        // symbol, then "5.0". Zero or negative clears the text.
        if (item.price > 0.0) {
            holder.binding.itemHorizontalPriceTv.text = "+${context.getString(R.string.my_integral_symbol_money)}${item.price}"
        } else {
            holder.binding.itemHorizontalPriceTv.text = ""
        }
        holder.binding.itemMyIntegralTitle.text = item.title

        Glide.with(context).load(item.image).into(holder.binding.itemHorizontalIv)
    }
}
