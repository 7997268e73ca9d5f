/*
 * Binds one generic order row: name, a formatted time, a negative Android price and a status
 * label. Status "1" gets its own string, and any other value, including empty, gets the fallback
 * string. The divider is hidden on the last row.
 */
package com.tormeria.feature.user.order

import android.text.TextUtils
import android.view.View
import com.tormeria.common.network.entity.other.MyOrderModel
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.databinding.ItemMyorderBinding

class MyOrderAdapter : BaseAdapter<MyOrderModel, ItemMyorderBinding>(
    ItemMyorderBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemMyorderBinding>, item: MyOrderModel) {
        holder.binding.apply {
            tvOrderItem.text = item.orderName
            // orderTime is scaled by 1000 before formatting, the same as in the dial adapter.
            tvDate.text = TimeUtils.toTimeString(item.orderTime * 1000,
                "yyyy-MM-dd HH:mm:ss")
            tvAmount.text = "-" + item.androidOrderPrice
            // Both the empty case and any status other than "1" use the same fallback label.
            if (!TextUtils.isEmpty(item.orderStatus)) {
                if (item.orderStatus == "1") {
                    tvStatus.text = context.getString(R.string.tip_21_0519_28)
                } else {
                    tvStatus.text = context.getString(R.string.tip_21_0630_liu_1)
                }
            } else {
                tvStatus.text = context.getString(R.string.tip_21_0630_liu_1)
            }
            line.visibility = if ((getItemPosition(item) + 1) == data.size) View.GONE else View.VISIBLE
        }
    }
}
