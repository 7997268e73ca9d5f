/*
 * Binds each TrendBean to a list row by handing the whole bean to the row's trendView, which does
 * the drawing.
 */
package com.tormeria.feature.trend.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.trend.bean.TrendBean
import com.tormeria.feature.trend.databinding.ItemTrendBinding

class TrendAdapter : BaseAdapter<TrendBean,ItemTrendBinding>(ItemTrendBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemTrendBinding>, item: TrendBean) {
        holder.binding.trendView.setData(item)
    }
}
