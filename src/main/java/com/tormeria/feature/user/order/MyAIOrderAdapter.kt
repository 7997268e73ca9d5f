/*
 * Binds each AIVipOrder to one row of an order-history list. A row shows the order name, the time,
 * the price with a minus sign, a payment icon chosen by payType and a status text, plus a divider
 * on every row but the last.
 */
package com.tormeria.feature.user.order

import android.view.View
import com.tormeria.common.network.entity.user.AIVipOrder
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.databinding.ItemMyorderBinding

class MyAIOrderAdapter : BaseAdapter<AIVipOrder,
    ItemMyorderBinding>(ItemMyorderBinding::inflate) {


    override fun convert(holder: BaseViewHolder<ItemMyorderBinding>, item: AIVipOrder) {
        holder.binding.tvOrderItem.text = item.orderName
        holder.binding.tvDate.text = item.orderTime
        holder.binding.tvAmount.text = "-" + item.orderPrice
        // Only pay types 1 and 2 set an icon. Other values clear the icon.
        if (item.payType == 1) {
            holder.binding.ivIcon.setImageResource(R.drawable.ic_alipay)
        } else if (item.payType == 2) {
            holder.binding.ivIcon.setImageResource(R.drawable.ic_wechatpay)
        } else {
            holder.binding.ivIcon.setImageDrawable(null)
        }

        // Statuses 2 and 8 both show the finished text; every other status shows the unfinished
        // one.
        if (item.orderStatus == 2 || item.orderStatus == 8) {
            holder.binding.tvStatus.text = context.getString(R.string.tip_21_0519_28)
        } else {
            holder.binding.tvStatus.text = context.getString(R.string.no_to_complete)
        }
        // The divider is hidden on the last row: with 3 items, the item at position 2 gives 2 + 1
        // == 3, so it is GONE.
        holder.binding.line.visibility = if (getItemPosition(item) + 1 != data.size) View.VISIBLE else View.GONE
    }
}
