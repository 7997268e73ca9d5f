/*
 * Renders CardBean rows in two layouts chosen by itemType, but binds fields only for card rows;
 * free rows are inflated and left as laid out. A card row shows name, price, balance, a usage line
 * built from comma-separated function ids, a date range and a highlighted remaining count or
 * duration. Taps on tv_card_desc are registered as child clicks for the host to handle.
 */
package com.tormeria.module.aipay.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.aipay.getProjectStr
import com.tormeria.module.aipay.R
import com.tormeria.module.aipay.databinding.ItemAiEnergyReceiveBinding
import com.tormeria.module.aipay.databinding.ItemAiEnergyReceiveFreeBinding

class ReceiveCardAdapter : BaseMultiAdapter<CardBean>() {

    init {
        addViewBinding(CardBean.TYPE_CARD, ItemAiEnergyReceiveBinding::inflate)
        addViewBinding(CardBean.TYPE_FREE, ItemAiEnergyReceiveFreeBinding::inflate)
        addChildClickViewIds(R.id.tv_card_desc)
    }

    private fun surplusShow(
        type: Int,
        count: Int,
        textView: TextView
    ) {
        // A zero or negative count hides the view rather than showing an empty remainder.
        if (count <= 0) {
            textView.isVisible = false
            return
        }
        // chargeType 0 and 1 read the count as a number of uses and 2 as minutes; any other type
        // yields an empty string, which hides the view below.
        val str = when (type) {
            0,1 -> {
                context.getString(com.tormeria.commonui.R.string.energy_surplus_number) + context.getString(
                    com.tormeria.commonui.R.string.course_tip_32, count
                )
            }

            2 -> {
                context.getString(com.tormeria.commonui.R.string.energy_surplus_time) + context.getString(
                    com.tormeria.commonui.R.string.adjust_minute, count
                )
            }

            else -> ""
        }
        if (TextUtils.isEmpty(str)) {
            textView.isVisible = false
        } else {
            textView.isVisible = true
            // Colors the first place the count's digits appear in the joined string; for count 12,
            // the two characters "12" get color_ff4e00 while the label text keeps its normal
            // color.
            val index = str.indexOf(count.toString())
            val spannable = SpannableStringBuilder()
            spannable.append(str)
            spannable.setSpan(
                ForegroundColorSpan(
                    context.getColor(com.tormeria.commonui.R.color.color_ff4e00)
                ),
                index,
                index + count.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = spannable
        }
    }

    private fun dataFormat(time: Int): String {
        return DateUtil.timestampConvertDate(time.toLong(), "yyyy/MM/dd")
    }

    private fun buildProjectStr(functionIds: String): String {
        // Each comma-separated id is parsed and mapped to a project name; for example "1,3" gives
        // two names joined by 、 and then the energy_use_t suffix.
        val list = functionIds.split(",").map {
            NumberUtils.parseInt(it)
        }
        val sb = StringBuilder()
        list.forEachIndexed { index: Int, i: Int ->
            sb.append(getProjectStr(i))
            if (index < list.size - 1) {
                sb.append("、")
            }
        }
        // The suffix is added only when the builder already holds text.
        if (sb.isNotEmpty()) {
            sb.append(context.getString(com.tormeria.commonui.R.string.energy_use_t))
        }
        return sb.toString()
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: CardBean) {
        when (item.itemType) {
            CardBean.TYPE_CARD -> {
                holder.binding.let { binding: ViewBinding ->
                    val b = binding as ItemAiEnergyReceiveBinding
                    // Card rows require data to be set; a card bean without data throws at this
                    // line.
                    b.tvName.text = item.data!!.orderName.toString()
                    b.tvCount.text = item.data!!.price.toString()
                    b.tvRemaining.text =
                        context.getString(com.tormeria.commonui.R.string.energy_surplus2) + " " + item.data!!.currentBalance.toString()
                    //显示用途
                    b.tvTip.text = buildProjectStr(item.data!!.functionIds.toString())
                    // 展示时间范围
                    b.llTimeRange.isVisible = true
                    // Both timestamps are formatted as yyyy/MM/dd and joined with a hyphen to form
                    // the range.
                    b.tvTimeRange.text =
                        dataFormat(item.data?.startTime!!) + "-" + dataFormat(item.data?.expireTime!!)
                    // 展示剩余次数/时长
                    val type = item.data?.chargeType ?: 0
                    val count = item.data?.chargeNumber ?: 0
                    surplusShow(type, count, b.tvSurplus)
                }
            }
        }
    }
}
