/*
 * Binds each CardEnergy record to one row of an energy-receipt list. convert fills the amount,
 * order number, order time, a start-to-expiry range from dataFormat and a projects line from
 * buildProjectStr. It also sets a copy button that puts the order number on the clipboard and
 * shows a toast.
 */
package com.tormeria.feature.user.order

import com.blankj.utilcode.util.ClipboardUtils
import com.tormeria.common.network.entity.aipay.CardEnergy
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.aipay.getProjectStr
import com.tormeria.feature.user.databinding.ItemReceiveEnergyOrderBinding

class EnergyReceiveOrderAdapter : BaseAdapter<CardEnergy,
        ItemReceiveEnergyOrderBinding>(ItemReceiveEnergyOrderBinding::inflate) {

    /**
     * Loaded on first use and then reused as the fixed prefix of every projects line.
     */
    private val des by lazy {
        context.getString(R.string.energy_funtion)
    }

    override fun convert(holder: BaseViewHolder<ItemReceiveEnergyOrderBinding>, item: CardEnergy) {
        holder.binding.tvEnergy.text = "+${item.price}"
        holder.binding.tvOrderNo.text = item.orderNo.toString()
        holder.binding.tvTime.text = DateUtil.timestampConvertDate(item.orderTime,"yyyy-MM-dd HH:mm:ss")
        holder.binding.tvRange.text = "${dataFormat(item.startTime)}-${dataFormat(item.expireTime)}"
        holder.binding.tvProjects.text = des + buildProjectStr(item.functionIds)
        holder.binding.ivCopy.setOnClickListener {
            ClipboardUtils.copyText(item.orderNo.toString())
            ToastUtils.showToast(context.getString(R.string.device_tip_2004))
        }
    }

    private fun buildProjectStr(functionIds: String): String {
        // Each comma-separated piece is parsed to an int and mapped to a label; an empty string
        // still splits into one piece, so one label is still looked up.
        val list = functionIds.split(",").map { NumberUtils.parseInt(it) }
        val builder = StringBuilder()
        list.onEachIndexed { index, i ->
            builder.append(getProjectStr(i))
            // The slash goes only between labels, so ids "1,4,6" give three labels joined by two
            // slashes.
            if (index < list.size - 1) {
                builder.append("/")
            }
        }
        return builder.toString()
    }

    private fun dataFormat(time: Int): String {
        return DateUtil.timestampConvertDate(time.toLong(), "yyyy/MM/dd")
    }
}
