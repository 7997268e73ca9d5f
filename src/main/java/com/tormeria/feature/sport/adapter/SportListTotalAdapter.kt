/*
 * Binds one cell of the three-column per-category totals grid used in the month rows. Each cell
 * shows one figure, picked by sportCategory. Its label comes from a format string that takes the
 * category's display name. A divider line is hidden on the last cell of each grid row and on the
 * final cell.
 */
package com.tormeria.feature.sport.adapter

import android.view.View
import com.tormeria.common.network.entity.sport.SportTypeTotal
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.feature.sport.databinding.AdapterSportListTotalItemBinding
import java.util.Locale

class SportListTotalAdapter : BaseAdapter<SportTypeTotal, AdapterSportListTotalItemBinding>(
    AdapterSportListTotalItemBinding::inflate
) {

    override fun convert(holder: BaseViewHolder<AdapterSportListTotalItemBinding>, item: SportTypeTotal) {
        // Categories 1001, 1002, 1003 and 1005 show distance divided by 1000, then passed through
        // Km2Mile. 1004 passes the raw distance through Meter2Foot. Any other category shows time
        // in minutes: totalTime 90 gives "1.5". Units follow getUnit(), where 1 picks the metric
        // strings.
        when (item.sportCategory) {
            1001, 1002, 1003, 1005 -> {
                holder.binding.itemTotalData.text = NumberUtils.formatNumberToStr(
                    UnitConvertUtils.Km2Mile(item.totalDistance.toFloat() / 1000f),
                    2
                )
                holder.binding.itemTotalDataUnit.text = context.getString(
                    if (UnitConvertUtils.getUnit() == 1) R.string.string_total_data_km else R.string.string_total_data_mile,
                    context.getString(
                        SportTypeHelp.getCategoryIDName(
                            item.sportCategory
                        )
                    )
                )
            }

            1004 -> {
                holder.binding.itemTotalData.text = NumberUtils.formatNumberToStr(
                    UnitConvertUtils.Meter2Foot(item.totalDistance.toFloat()),
                    2
                )
                holder.binding.itemTotalDataUnit.text = context.getString(
                    if (UnitConvertUtils.getUnit() == 1) R.string.string_total_data_m else R.string.string_total_data_ft,
                    context.getString(
                        SportTypeHelp.getCategoryIDName(
                            item.sportCategory
                        )
                    )
                )
            }

            else -> {
                holder.binding.itemTotalData.text =
                    String.format(Locale.ENGLISH, "%.1f", item.totalTime / 60f)
                holder.binding.itemTotalDataUnit.text = context.getString(
                    R.string.string_total_data_minute,
                    context.getString(SportTypeHelp.getCategoryIDName(item.sportCategory))
                )
            }
        }
        // The position is looked up in data. position % 3 - 2 == 0 is true for the third column,
        // such as positions 2 and 5. The final cell also hides its line, such as position 7 of
        // eight items.
        val position = getItemPosition(item)
        if (position % 3 - 2 == 0 || position == data.size - 1) {
            holder.binding.line.visibility = View.GONE
        } else {
            holder.binding.line.visibility = View.VISIBLE
        }
    }
}
