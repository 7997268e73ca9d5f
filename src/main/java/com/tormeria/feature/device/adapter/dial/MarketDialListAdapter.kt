/*
 * Holds the isPositive check used by the price branches of the dial adapters. It also holds the
 * adapter for one area's dial grid, whose tip follows the same order as the others: installed
 * first, then the type 2 price, then the not-installed string.
 */
package com.tormeria.feature.device.adapter.dial

import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.commonui.databinding.ItemMarketDialListBinding
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder

private const val EPSILON = 1e-10

// 定义一个扩展函数来判断 Double 是否为大于 0.0 的有限值
fun Double.isPositive(): Boolean {
    // NaN and both infinities give false, and any value up to 1e-10 counts as not positive, so 0.0
    // and 1e-12 give false while 0.01 gives true.
    return !isInfinite() && !isNaN() && this > EPSILON
}

/**
 * The dial cells of one market group (area): picture, name and state; a tap hands the dial, its
 * area and its position to [listener].
 */
class MarketDialListAdapter(list: MutableList<DialModel>, var areaId: Int = -1) :
    BaseAdapter<DialModel, ItemMarketDialListBinding>(ItemMarketDialListBinding::inflate, list) {

    var listener: OnDialDetailViewListener? = null

    interface OnDialDetailViewListener {
        fun onDialDetailClick(dialId: String, areaId: Int, bean: DialModel, position: Int)
    }

    override fun convert(holder: BaseViewHolder<ItemMarketDialListBinding>, item: DialModel) {
        ImageUtil.load(context, item.imgUrl, holder.binding.ivImage)
        holder.binding.tvTitle.text = item.name
        holder.binding.tvTip.text = when {
            item.isStep == 1 -> context.getString(com.tormeria.commonui.R.string.tip77)
            item.type == 2 -> if (item.localPrice.isPositive()) {
                item.currencySymbol + item.localPrice.toString()
            } else {
                // String.format uses the default locale, so a dollar of 4.5 can come out as "＄
                // 4.50" or "＄ 4,50".
                String.format("＄ %.2f", item.dollar)
            }
            else -> context.getString(com.tormeria.commonui.R.string.dial_new_not_install)
        }
        // The listener and holder.position are read when the tap happens. A listener set after
        // binding still gets the call, and the position is the holder's position at that moment.
        holder.itemView.setOnClickListener {
            listener?.onDialDetailClick(item.id.toString(), areaId, item, holder.position)
        }
    }
}
