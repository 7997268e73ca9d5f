/*
 * Binds one row per group of health records from a single source and totals their steps. The first
 * record supplies the device name and the mac that chooses the icon.
 */
package com.tormeria.feature.health.adapter

import android.view.View
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.databinding.AdapterStepFromItemBinding

/**
 *    desc   : 每日某种单一列表适配器
 */
class StepTypeAdapter: BaseAdapter<List<HealthData>,AdapterStepFromItemBinding>(AdapterStepFromItemBinding::inflate){

    override fun convert(
        holder: BaseViewHolder<AdapterStepFromItemBinding>,
        item: List<HealthData>
    ) {
        holder.binding.apply {
            // Reads the first element, so every group passed in must be non-empty.
            val mac = item[0].mac
            stepFromType.text = item[0].getOtherValueString("device_name")

            var setp = 0
            for (healthData in item) {
                // Sums value_step_shallow across the group; for example, records of 1200 and 800
                // give 2000.
                setp += healthData.getValue("value_step_shallow")
            }
            stepTv.text = setp.toString() + context.getString(R.string.qinyou_bu)
            lineView.visibility = if (getItemPosition(item) == data.size-1) View.GONE else View.VISIBLE
            stepIv.setImageResource(if(mac == "Phone") R.mipmap.ic_phone_icon else R.mipmap.ic_watch_icon)

        }
    }

}
