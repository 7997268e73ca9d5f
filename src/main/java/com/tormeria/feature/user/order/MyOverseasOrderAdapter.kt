/*
 * Binds each MyOrderModel to one overseas order row, filling in its name, a formatted order time,
 * a negated price, and a status label plus two dial status views whose visibility depends on the
 * order status code. The four status constants drive a single chain of string comparisons in
 * convert. Every path sets the visibility of all three status views, so a recycled row never keeps
 * the state of the order it showed before.
 */
package com.tormeria.feature.user.order

import android.text.TextUtils
import android.view.View
import com.tormeria.common.network.entity.other.MyOrderModel
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.databinding.ItemOverseasOrderDialBinding

class MyOverseasOrderAdapter :
    BaseAdapter<MyOrderModel, ItemOverseasOrderDialBinding>(ItemOverseasOrderDialBinding::inflate) {

    /**
     * These codes are compared with string equality against item.orderStatus; codes 2 and 8 both
     * show the payment-successful label and differ only in which dial view appears.
     */
    val STATUS_PAY_SUCCESS_DIAL_REISSUE = "2"// 待发行
    val STATUS_PAY_FAIL = "4"// 支付失败
    val STATUS_DIAL_ISSUED = "8"// 已发行
    val STATUS_WAIT_PAY = "1"// 待支付


    override fun convert(
        holder: BaseViewHolder<ItemOverseasOrderDialBinding>,
        item: MyOrderModel
    ) {
        holder.binding.let { binding->
            binding.orderName.text = item.orderName
            // orderTime holds seconds and is scaled to milliseconds before formatting, e.g. 60
            // becomes 60000 ms.
            binding.orderTime.text = TimeUtils.toTimeString(
                item.orderTime * 1000,
                "yyyy-MM-dd HH:mm:ss"
            )
            // Built by string concatenation, so symbol $ and price 9.99 show as -$9.99.
            binding.orderPrice.text = "-" + item.currencySymbol + item.virtualPrice

            // Both dial labels get the same fixed text on every bind; only their visibility
            // changes with the status.
            binding.dialStatusReissue.text = context.getString(R.string.overseas_order_status_failed)
            binding.dialStatusIssued.text = context.getString(R.string.overseas_order_status_dial_successful)
            // The status text shows for a known status; an empty or unknown one hides all three status views.
            binding.orderStatus.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(item.orderStatus)) {
                if (item.orderStatus == STATUS_PAY_SUCCESS_DIAL_REISSUE) {// 待发行
                    binding.orderStatus.text =
                        context.getString(R.string.order_status_payment_successful)
                    binding.dialStatusReissue.visibility = View.VISIBLE
                    binding.dialStatusIssued.visibility = View.GONE
                } else if (item.orderStatus == STATUS_PAY_FAIL) {// 支付失败
                    binding.orderStatus.text =
                        context.getString(R.string.order_status_payment_fail)
                    binding.dialStatusReissue.visibility = View.GONE
                    binding.dialStatusIssued.visibility = View.GONE
                } else if (item.orderStatus == STATUS_DIAL_ISSUED) {// 已发行
                    binding.orderStatus.text =
                        context.getString(R.string.order_status_payment_successful)
                    binding.dialStatusReissue.visibility = View.GONE
                    binding.dialStatusIssued.visibility = View.VISIBLE
                } else if (item.orderStatus == STATUS_WAIT_PAY) {// 待支付
                    binding.orderStatus.text =
                        context.getString(R.string.order_status_payment_wait)
                    binding.dialStatusReissue.visibility = View.GONE
                    binding.dialStatusIssued.visibility = View.GONE
                } else {
                    binding.orderStatus.visibility = View.GONE
                    binding.dialStatusReissue.visibility = View.GONE
                    binding.dialStatusIssued.visibility = View.GONE
                }
            } else {
                binding.orderStatus.visibility = View.GONE
                binding.dialStatusReissue.visibility = View.GONE
                binding.dialStatusIssued.visibility = View.GONE
            }

            // Hides the divider under the last row: with five items, the item at position 4 gives
            // 4 + 1 == 5, so the line is GONE; every other row shows it.
            binding.line.visibility =
                if (getItemPosition(item) + 1 == data.size) View.GONE else View.VISIBLE
        }
    }
}
