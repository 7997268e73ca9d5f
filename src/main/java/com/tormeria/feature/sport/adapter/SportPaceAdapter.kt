package com.tormeria.feature.sport.adapter

import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.sport.SportPaceEntity
import com.tormeria.feature.sport.databinding.ItemSportPaceBinding
import com.tormeria.feature.sport.utils.SportUtils

/**
 * A sport's pace per kilometre or mile: each row its number, its pace (a ride: its speed per hour)
 * and a bar, the fastest one as wide as the bar width, the others shorter as they are slower.
 */
class SportPaceAdapter : BaseAdapter<SportPaceEntity, ItemSportPaceBinding>(ItemSportPaceBinding::inflate) {
    private var barWidth = 0
    private var unitMetres = 1000f
    private var sportType = 0

    /** Seconds a kilometre or mile ([unitMetres] 1000 or 1609) of [item]. */
    private fun pace(item: SportPaceEntity): Float = item.duration * unitMetres / item.distance.coerceAtLeast(1)

    fun setData(list: List<SportPaceEntity>, barWidth: Int, unitMetres: Float, sportType: Int) {
        this.barWidth = barWidth
        this.unitMetres = unitMetres
        this.sportType = sportType
        setList(list)
    }

    override fun convert(holder: BaseViewHolder<ItemSportPaceBinding>, item: SportPaceEntity) {
        val pace = pace(item)
        holder.binding.tvNumber.text = "${getItemPosition(item) + 1}"
        holder.binding.tvPace.text = if (sportType == 258) {
            NumberUtils.formatNumberToStr(if (pace > 0) 3600f / pace else 0f, 2)
        } else {
            SportUtils.formatPace(pace.toInt())
        }
        val fastest = data.minOfOrNull { pace(it) } ?: pace
        holder.binding.viewPaceProcess.layoutParams.width = if (pace > 0) (barWidth * fastest / pace).toInt() else 0
    }
}
