/*
 * Binds one dial order row: it shows the name, a formatted time and a negative price, then maps
 * the string order status to a status label and at most one of two dial labels. The four status
 * codes below are the only values it recognises. The divider under the row is hidden when the row
 * is the last one in the adapter's data.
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

class MyDialAdapter : BaseAdapter<MyOrderModel, ItemOverseasOrderDialBinding>(
    ItemOverseasOrderDialBinding::inflate) {

    /**
     * Status codes are compared as strings against MyOrderModel.orderStatus; "2" shows payment
     * success together with the reissue label.
     */
    val STATUS_PAY_SUCCESS_DIAL_REISSUE = "2";
    val STATUS_PAY_FAIL = "4";
    /**
     * "8" shows payment success together with the issued label instead of the reissue label.
     */
    val STATUS_DIAL_ISSUED = "8";
    val STATUS_WAIT_PAY = "1";


    override fun convert(holder: BaseViewHolder<ItemOverseasOrderDialBinding>, item: MyOrderModel) {
        holder.binding.apply {
            orderName.text = item.orderName
            // orderTime is multiplied by 1000 before formatting, so the model value is read as
            // seconds and passed on in milliseconds.
            orderTime.text = TimeUtils.toTimeString(item.orderTime * 1000,
                "yyyy-MM-dd HH:mm:ss");
            // The currency symbol is prefixed directly, e.g. "$" and "1.99" give "$1.99", shown as
            // "-$1.99".
            var price = item.currencySymbol + item.virtualPrice

            orderPrice.text = "-" + price
            dialStatusReissue.text = context.getString(R.string.order_status_dial_failed)
            dialStatusIssued.text = context.getString(R.string.order_status_dial_successful)
            if (!TextUtils.isEmpty(item.orderStatus)) {
                orderStatus.visibility = View.VISIBLE
                if (item.orderStatus == STATUS_PAY_SUCCESS_DIAL_REISSUE) {
                    orderStatus.text = context.getString(R.string.order_status_payment_successful)
                    dialStatusReissue.visibility = View.VISIBLE
                    dialStatusIssued.visibility = View.GONE
                } else if (item.orderStatus == STATUS_PAY_FAIL) {
                    orderStatus.text = context.getString(R.string.order_status_payment_fail)
                    dialStatusReissue.visibility = View.GONE
                    dialStatusIssued.visibility = View.GONE
                } else if (item.orderStatus == STATUS_DIAL_ISSUED) {
                    orderStatus.text = context.getString(R.string.order_status_payment_successful)
                    dialStatusReissue.visibility = View.GONE
                    dialStatusIssued.visibility = View.VISIBLE
                } else if (item.orderStatus == STATUS_WAIT_PAY) {
                    orderStatus.text = context.getString(R.string.order_status_payment_wait)
                    dialStatusReissue.visibility = View.GONE
                    dialStatusIssued.visibility = View.GONE
                } else {
                    orderStatus.visibility = View.GONE
                    dialStatusReissue.visibility = View.GONE
                    dialStatusIssued.visibility = View.GONE
                }
            }
            // For example, with 3 rows the item at index 2 gives 2 + 1 == 3, so the last row has
            // no divider.
            line.visibility =
                if ((getItemPosition(item) + 1) == data.size) View.GONE else View.VISIBLE
        }
    }
}
