/*
 * Binds each energy expense record to a list row, showing the price as a deduction, the order
 * number, a labelled project name and the consume time. A copy icon on each row puts that row's
 * order number on the clipboard and shows a toast.
 */
package com.tormeria.commponent.module.aipay

import com.blankj.utilcode.util.ClipboardUtils
import com.tormeria.common.network.entity.aipay.EnergyExpend
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.ItemAiEnergyExpendBinding
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder

class EnergyExpendAdapter :
    BaseAdapter<EnergyExpend, ItemAiEnergyExpendBinding>(ItemAiEnergyExpendBinding::inflate) {


    /**
     * Resolved from resources the first time a row is bound, then reused for every later row.
     */
    private val des by lazy { context.getString(R.string.energy_funtion) }

    override fun convert(
        holder: BaseViewHolder<ItemAiEnergyExpendBinding>,
        item: EnergyExpend
    ) {
        // The minus sign is added here, so a price of 5 is shown as "-5".
        holder.binding.tvCount.text = "-${item.price}"
        holder.binding.tvOrder.text = item.orderNo
        // The label is the shared prefix, a space, then whatever getProjectStr returns for this
        // record's functionId.
        holder.binding.tvProject.text = "$des ${getProjectStr(item.functionId)}"
        holder.binding.tvTime.text = DateUtil.timestampConvertDate(item.consumeTime, "yyyy-MM-dd HH:mm:ss")

        holder.binding.ivCopy.setOnClickListener {
            // The listener captures the item bound in this call, so a recycled row copies the
            // order number of its current record.
            ClipboardUtils.copyText(item.orderNo.toString())
            ToastUtils.showToast(context.getString(R.string.device_tip_2004))
        }
    }
}
