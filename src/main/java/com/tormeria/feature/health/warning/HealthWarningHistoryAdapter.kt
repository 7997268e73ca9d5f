/*
 * Binds each health warning history entry to one list row. Entries with hearthType 1 fill the
 * warning text, type label, tip and time. Any other type blanks three of the text views.
 */
package com.tormeria.feature.health.warning

import com.tormeria.common.network.entity.healthwarning.HealthWaringHistoryBean
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.ItemHealthHistroyBinding

class HealthWarningHistoryAdapter : BaseAdapter<HealthWaringHistoryBean, ItemHealthHistroyBinding>(ItemHealthHistroyBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemHealthHistroyBinding>, item: HealthWaringHistoryBean) {
        // binding_2 holds the row's view binding, which is used for every text view below.
        val binding = holder.binding_2
        // Only rows with hearthType 1 are filled in. Other types have their text cleared here.
        if (item.hearthType == 1) {
            binding.tvWarningInfo.text =
                " ${StringUtils.getString(R.string.heart_rate)}   ${item.warnValue}/${StringUtils.getString(R.string.shuimian_fenzhong)}"
            binding.tvWarningType.text =
                StringUtils.getString(if (item.warnType == 1) R.string.ke_21_7_31_1 else R.string.ke_21_7_31_2)
            binding.tv1.text = StringUtils.getString(R.string.tip_21_0728_14)
            // warnTime is multiplied by 1000 before formatting, so 1,000 becomes 1,000,000.
            binding.tvTime.text = TimeUtils.toTimeString(item.warnTime * 1000)
        } else {
            binding.tvWarningInfo.text = ""
            binding.tvWarningType.text = ""
            binding.tvTime.text = ""
        }
    }
}
