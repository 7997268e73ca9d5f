/*
 * Binds one health record per row, always showing its time of day first and then setting the title
 * by the healthType given at construction. Types 10005 and 20013 also replace the content with a
 * start-end range; any other type leaves the title as the recycled row had it.
 */
package com.tormeria.feature.health.adapter

import android.view.View
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.databinding.AdapterHealthDetailItemBinding

/**
 *    desc   : 概况—详情页面适配器
 */
class HealthTotalDetailAdapter(private val healthType: Int): BaseAdapter<HealthData, AdapterHealthDetailItemBinding>(AdapterHealthDetailItemBinding::inflate) {

    override fun convert(holder: BaseViewHolder<AdapterHealthDetailItemBinding>, item: HealthData) {
        holder.binding.apply {

            this.content.text =  DateUtil.toString(item.time * 1000,"HH:mm")

            when(healthType){
                10000 -> {
                    val step: Int = item.getValue("value_step_shallow")
                    title.text = step.toString() + context.getString(R.string.set_bu)
                }

                10005 -> {
                    val duration: Int = item.getValue("value_duration")
                    // duration counts minutes: 135 shows 2 hours 15 minutes, and the range ends
                    // 135*60*1000 ms after the start.
                    title.text = (duration/60).toString() + context.getString(R.string.hour)+(duration%60).toString() + context.getString(R.string.min)

                    content.text = DateUtil.toString(item.time * 1000,"HH:mm") + "-" + DateUtil.toString(item.time * 1000+(duration*60* 1000),"HH:mm")
                }

                20013 -> {
                    val finishValue = item.getValue("value_is_activity_finish")
                    title.text = context.getString(R.string.heart_times,finishValue.toString())

                    // This range always ends one hour, 3600 seconds, after the start.
                    content.text = DateUtil.toString(item.time * 1000,"HH:mm") + "-" + DateUtil.toString((item.time +3600)  * 1000 ,"HH:mm")

                }
            }

            // The divider is hidden only under the last row.
            this.line.visibility = if (getItemPosition(item) == data.size - 1) View.GONE else View.VISIBLE

        }
    }

}
