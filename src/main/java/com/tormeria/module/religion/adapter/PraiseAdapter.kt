/*
 * Binds each tasbih record to a row that shows its count through the religion_tasib_second string
 * and its appTime as a date.
 */
package com.tormeria.module.religion.adapter

import com.tormeria.common.network.entity.qibla.TasbihBean
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.religion.R
import com.tormeria.module.religion.databinding.ItemTasbihBinding

class PraiseAdapter(list: MutableList<TasbihBean>) :
    BaseAdapter<TasbihBean, ItemTasbihBinding>(
        ItemTasbihBinding::inflate,
        list) {

    override fun convert(holder: BaseViewHolder<ItemTasbihBinding>, item: TasbihBean) {
        holder.setText(
            R.id.item_tasibh_num,
            String.format(context.getString(com.tormeria.commonui.R.string.religion_tasib_second), item.iqibla)
        )
        // DateUtil.timestampConvertDate turns appTime into text in the year.month.day pattern
        // given here.
        holder.setText(
            R.id.item_tasibh_date,
            DateUtil.timestampConvertDate(item.appTime, "yyyy.MM.dd")
        )
    }
}
