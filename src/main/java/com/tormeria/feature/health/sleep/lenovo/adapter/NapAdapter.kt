/*
 * Binds nap entries. Each row shows a nap's length in hours and minutes and its clock range, and
 * getDuration builds both from the item's duration and start time.
 */
package com.tormeria.feature.health.sleep.lenovo.adapter

import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.data.SleepTypeData
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.ItemSleepNapBinding

class NapAdapter : BaseAdapter<SleepTypeData, ItemSleepNapBinding>(ItemSleepNapBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemSleepNapBinding>, item: SleepTypeData) {
        with(holder.binding) {
            val pairDuration = getDuration(item.duration,item.sleepTime)
            tvNapSleepValue.text=pairDuration.first
            tvNapSleepParagraph.setText(pairDuration.second)
       }
    }
    /**
     * Returns (length text, time range). duration is in minutes and startTime in epoch seconds.
     * For example, duration 95 gives "1" plus the hour string plus "35" plus the minute string,
     * and the end time is startTime plus 5700 seconds. Zero parts are left out, so 60 yields only
     * the hour part and 0 yields an empty string.
     */
    private fun getDuration(duration: Int,startTime:Long): Pair<String,String> {
        var hour = duration / 60
        var min=duration%60
        val stringBuilderDuration= StringBuilder()
        val stringBuilder= StringBuilder()
        if (hour>0){
            stringBuilderDuration.append("$hour${context.getString(R.string.shuimian_xiaoshi)}")
        }
        if (min>0){
            stringBuilderDuration.append("$min${context.getString(R.string.shuimian_fenzhong)}")
        }

        val formatStartTime = DateUtil.toString(startTime*1000, "HH:mm")
        val formatEndTime = DateUtil.toString((startTime+duration*60)*1000, "HH:mm")
        stringBuilder.append(formatStartTime).append("-").append(formatEndTime)
        return Pair(stringBuilderDuration.toString(), stringBuilder.toString())
    }
}
