/*
 * Binds each AiEnergyOrder to one row of an energy purchase-history list. convert shows the
 * amount, a price with a currency sign, and the order number and time. It then derives two labels
 * from orderStatus through showOrderState and showPayState, and in both of them only status 2
 * counts as complete. The state label is registered for child clicks, so whoever owns this adapter
 * can react when it is tapped; the copy icon copies the order number and shows a toast.
 */
package com.tormeria.feature.user.order

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.tormeria.common.network.entity.aipay.AiEnergyOrder
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.R
import com.tormeria.feature.user.databinding.ItemUserEnergyOrderBinding

class EnergyUserOrderAdapter : BaseAdapter<AiEnergyOrder,
        ItemUserEnergyOrderBinding>(ItemUserEnergyOrderBinding::inflate) {

    init {
        addChildClickViewIds(R.id.tv_order_state)

    }


    override fun convert(holder: BaseViewHolder<ItemUserEnergyOrderBinding>, item: AiEnergyOrder) {

        holder.binding.tvEnergy.text = "+${item.price}"
        // Currency code 1 gets the yuan sign; every other value, including unknown codes, gets the
        // dollar sign.
        val symbol = if (item.orderCurrency == 1) "¥" else "$"
        holder.binding.tvPrice.text = symbol + item.orderPrice
        holder.binding.tvOrderNo.text = item.orderNo.toString()
        holder.binding.tvTime.text = DateUtil.timestampConvertDate(item.orderTime,"yyyy-MM-dd HH:mm:ss")

        showOrderState(holder.binding.tvOrderState, item.orderStatus)
        showPayState(holder.binding.tvPayState, item.orderStatus)

        holder.binding.ivCopy.setOnClickListener {
            ClipboardUtils.copyText(item.orderNo.toString())
            ToastUtils.showToast(context.getString(com.tormeria.commonui.R.string.device_tip_2004))
        }
    }

    private fun showOrderState(orderView: TextView, orderStatus: Int) {
        // The grey style is applied first and kept only for status 2. Every other status
        // overwrites the colour, background and text, so a recycled row never keeps the previous
        // item's style.
        orderView.setTextColor(Color.parseColor("#999999"))
        orderView.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_e3e3e3_r999)
        // 2订单完成
        if (orderStatus == 2) {
            orderView.text = context.getString(com.tormeria.commonui.R.string.energy_s_complate)
            return
        }
        orderView.setTextColor(Color.parseColor("#FFFFFF"))
        orderView.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_ff7300_r999)
        orderView.text = context.getString(com.tormeria.commonui.R.string.energy_s_again)
    }

    private fun showPayState(payView: TextView, orderStatus: Int) {
        if (orderStatus == 2) {
            payView.text = context.getString(com.tormeria.commonui.R.string.energy_s_pay)
        } else {
            payView.text = context.getString(com.tormeria.commonui.R.string.energy_s_cancel)
        }
    }

}
