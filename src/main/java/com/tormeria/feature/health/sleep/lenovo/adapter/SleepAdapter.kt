/*
 * Binds one row per sleep-stage entry. From sleepType it picks the card colour, the duration text
 * and the stage label. Only types 1, 2, 3, 4 and 17 are handled, and any other value sets none of
 * these views.
 */
package com.tormeria.feature.health.sleep.lenovo.adapter

import android.content.Context
import android.graphics.Color
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.bean.SleepBean
import com.tormeria.feature.health.databinding.ItemSleepBinding

class SleepAdapter : BaseAdapter<SleepBean, ItemSleepBinding>(ItemSleepBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemSleepBinding>, item: SleepBean) {
        with(holder.binding) {
            // The branches differ only in colour and label string: 1 uses light_sleep, 2
            // deep_sleep, 3 string_rem, 4 wake and 17 sleep_nap.
            when (item.sleepType) {

                1 -> {
                    lightSleepDistributionCardview.setCardBackgroundColor(Color.parseColor("#3460FE"))
                    lightSleepDistributionTv.text =
                        getSleepDuration(item.sleepDuration, context)
                    lightSleepDistributionDesc.text = context.getString(R.string.light_sleep
                    )
                }

                2 -> {
                    lightSleepDistributionCardview.setCardBackgroundColor(Color.parseColor("#9B56FC"))
                    lightSleepDistributionTv.text =getSleepDuration(item.sleepDuration, context)
                    lightSleepDistributionDesc.text = context.getString(R.string.deep_sleep)
                }


                3 -> {
                    lightSleepDistributionCardview.setCardBackgroundColor(Color.parseColor("#049FFD"))
                    lightSleepDistributionTv.text =getSleepDuration(item.sleepDuration, context)
                    lightSleepDistributionDesc.text = context.getString(R.string.string_rem)
                }

                4 -> {
                    lightSleepDistributionCardview.setCardBackgroundColor(Color.parseColor("#01D8B1"))
                    lightSleepDistributionTv.text =getSleepDuration(item.sleepDuration, context)
                    lightSleepDistributionDesc.text = context.getString(R.string.wake)
                }

                17 -> {
                    lightSleepDistributionCardview.setCardBackgroundColor(Color.parseColor("#FEB034"))
                    lightSleepDistributionTv.text =getSleepDuration(item.sleepDuration, context)
                    lightSleepDistributionDesc.text = context.getString(R.string.sleep_nap)
                }
                else -> {}
            }
        }
    }

    /**
     * Always writes both parts, even when one is zero. 90 minutes gives "1" plus the hour string
     * plus "30" plus the minute string, and 45 gives "0" plus the hour string plus "45" plus the
     * minute string. A negative input carries its sign into both parts, because Kotlin's / and %
     * truncate toward zero.
     */
    private fun getSleepDuration(duration: Int, context: Context): String {
        var hour = duration / 60
        var min=duration%60
        return "$hour${context.getString(R.string.shuimian_xiaoshi)}$min${context.getString(R.string.shuimian_fenzhong)}"
    }

}
