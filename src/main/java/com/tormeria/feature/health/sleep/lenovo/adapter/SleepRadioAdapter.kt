/*
 * Renders sleep-analysis rows. For each SleepRadio it builds a title from a per-type string and
 * the value, sets a fixed description, and for most types shows a high/normal/low badge from
 * type-specific thresholds. isDay chooses between the single-day wording and the day-average
 * wording. setStatusText turns the status code into text and colour, and getSleepDuration formats
 * the nap total.
 */
package com.tormeria.feature.health.sleep.lenovo.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.bean.SleepRadio
import com.tormeria.feature.health.databinding.ItemSleepRadioBinding

class SleepRadioAdapter : BaseAdapter<SleepRadio, ItemSleepRadioBinding>(ItemSleepRadioBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemSleepRadioBinding>, item: SleepRadio) {
        with(holder.binding) {
            // Reset to visible on every bind because the type-17 branch may hide these views.
            // Without this, a recycled holder would keep them gone.
            clRoot.visibility = View.VISIBLE
            viewLine.visibility = View.VISIBLE
            when (item.sleepType) {

                0 -> {
                    // titleValue is in minutes here: 450 renders as 7 plus the hour string and 30
                    // plus the minute string.
                    tvSleepTitle.text = (if (item.isDay) context.getString(R.string.night_sleep) else context.getString(R.string.day_avg_night_sleep)) +
                            "${item.titleValue / 60}${context.getString(R.string.shuimian_xiaoshi)}${item.titleValue % 60}${context.getString(R.string.shuimian_fenzhong)}"

                    tvSleepDesc.text = context.getString(R.string.sleep_info_1)

                    // Both ends of the normal range are inclusive: 360 and 600 are normal, 601 is
                    // status 1 and 359 is status 2.
                    val status = when {
                        item.titleValue > 600 -> 1 // 高
                        item.titleValue in 360..600 -> 0 // 正常
                        else -> 2 // 低
                    }

                    setStatusText(status, tvSleepState)


                }

                1 -> {

                    tvSleepTitle.text = (if (item.isDay) context.getString(R.string.shuimian_qianshuibili) else context.getString(R.string.day_avg_shallow_sleep_radio)) + "${item.titleValue}%"

                    tvSleepDesc.text = context.getString(R.string.sleep_info_12)

                    // This ratio has no low band, so any value up to and including 55 is normal.
                    val status = when {
                        item.titleValue > 55 -> 1 // 高
                        else -> 0 // 正常
                    }

                    setStatusText(status, tvSleepState)

                }

                2 -> {


                    tvSleepTitle.text = (if (item.isDay) context.getString(R.string.shuimian_shenshuibili) else context.getString(R.string.day_avg_deep_sleep_radio)) + "${item.titleValue}%"

                    tvSleepDesc.text = context.getString(R.string.sleep_info_7)

                    val status = when {
                        item.titleValue > 60 -> 1 // 高
                        item.titleValue in 20..60 -> 0 // 正常
                        else -> 2 // 低
                    }

                    setStatusText(status, tvSleepState)

                }

                3 -> {

                    tvSleepTitle.text = (if (item.isDay) context.getString(R.string.shuimian_rembili) else context.getString(R.string.day_avg_rem_radio)) + "${item.titleValue}%"

                    tvSleepDesc.text = context.getString(R.string.sleep_info_rem)

                    val status = when {
                        item.titleValue > 30 -> 1 // 高
                        item.titleValue in 10..30 -> 0 // 正常
                        else -> 2 // 低
                    }

                    setStatusText(status, tvSleepState)




                }

                4 -> {

                    tvSleepTitle.text = (if (item.isDay) context.getString(R.string.shuimian_qingxingbili) else context.getString(R.string.day_avg_awake_radio)) + "${item.titleValue}%"

                    tvSleepDesc.text = context.getString(R.string.sleep_info_16)

                    // As with type 1, there is only a high band: 10 is normal and 11 is status 1.
                    val status = when {
                        item.titleValue > 10 -> 1 // 高
                        else -> 0 // 正常
                    }

                    setStatusText(status, tvSleepState)

                }

                17 -> {

                    // A zero or negative nap total hides the row and its divider instead of
                    // showing an empty value.
                    if (item.titleValue<=0){
                        clRoot.visibility=View.GONE
                        viewLine.visibility=View.GONE
                    }else{
                        tvSleepTitle.text = context.getString(R.string.shuimian_ave_nap)

                        // Here the state label holds the nap length instead of a status badge, so
                        // this branch sets no status colour.
                        tvSleepState.text = getSleepDuration(item.titleValue,context)

                        // Only this branch changes the description's visibility, based on whether
                        // desc has text.
                        tvSleepDesc.visibility =if (!item.desc.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }

                }
            }

            // Applied after the when for every type. INVISIBLE keeps the arrow's space, so the row
            // layout stays the same with or without it.
            ivRight.visibility = if (item.showMore) View.VISIBLE else View.INVISIBLE

        }
    }


    /**
     * Status 1 gives to_high, 2 gives to_low, and any other code, including 0, falls back to
     * bp_level_normal with its colour.
     */
    private fun setStatusText(status: Int, textView: TextView) {
        val (text, color) = when (status) {
            1 -> context.getString(R.string.to_high) to ContextCompat.getColor(context, R.color.color_EC6657)
            2 -> context.getString(R.string.to_low) to ContextCompat.getColor(context, R.color.color_4EACFF)
            else -> context.getString(R.string.bp_level_normal) to ContextCompat.getColor(context, R.color.color_75D26D)
        }

        textView.text = text
        textView.setTextColor(color)
    }




    /**
     * Unlike SleepAdapter's version, zero parts are left out: 60 gives only the hour part and 45
     * only the minute part. The caller reaches it only with a positive value, so the result is
     * never empty.
     */
    private fun getSleepDuration(duration: Int, context: Context): String {
        val hour = duration / 60
        val min=duration%60
        var stringBuilder=StringBuilder()
        if (hour>0){
            stringBuilder.append("$hour${context.getString(R.string.shuimian_xiaoshi)}")
        }
        if (min>0){
            stringBuilder.append("$min${context.getString(R.string.shuimian_fenzhong)}")
        }
        return stringBuilder.toString()
    }

}
