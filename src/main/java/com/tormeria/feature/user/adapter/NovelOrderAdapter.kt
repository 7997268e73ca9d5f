/*
 * Binds each pay order to a list row: its relation name, its amount with a minus sign, its
 * formatted creation time, and a status text chosen by payResult.
 */
package com.tormeria.feature.user.adapter

import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.R
import com.tormeria.feature.user.databinding.ItemMyorderBinding

class NovelOrderAdapter : BaseAdapter<BasicResponse.MyPayOrderData, ItemMyorderBinding>(ItemMyorderBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemMyorderBinding>, item: BasicResponse.MyPayOrderData) {
        holder.binding.tvOrderItem.text = item.relationName
        // The price is shown as a minus amount, so a payPrice of 9.9 shows as -9.9.
        holder.binding.tvAmount.text = "-" + item.payPrice
        holder.binding.tvDate.text = TimeUtils.toTimeString(item.createTime * 1000, "yyyy-MM-dd HH:mm:ss")
        // Only payResult 1 gets the first status string; any other value, including 0, gets the
        // second.
        if (item.payResult == 1) {
            holder.binding.tvStatus.text = StringUtils.getString(R.string.tip_21_0519_28)
        } else {
            holder.binding.tvStatus.text = StringUtils.getString(R.string.tip_21_0630_liu_1)
        }
    }
}
