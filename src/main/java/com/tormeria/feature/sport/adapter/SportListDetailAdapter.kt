/*
 * Renders each SportData record as one row of a workout history list, with a title and icon from
 * the sport type, device and status badges, a formatted start time, and three metric slots. Which
 * metrics fill those slots is picked in convert from three cases: swimming, distance sports with a
 * positive distance, and everything else, which shows only duration and energy. Metric or imperial
 * labels follow isKm, read from the unit setting when the adapter is built.
 */
package com.tormeria.feature.sport.adapter

import android.text.format.DateUtils
import android.view.View
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R as CommonR
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.feature.sport.R
import com.tormeria.feature.sport.databinding.AdapterSportListDetailItemBinding
import com.tormeria.feature.sport.utils.SportUtils

class SportListDetailAdapter :
    BaseAdapter<SportData, AdapterSportListDetailItemBinding>(AdapterSportListDetailItemBinding::inflate) {

    /**
     * Read once in init; if the unit setting changes later, this field must be assigned again and
     * the rows rebound for the labels to follow.
     */
    var isKm = true

    init {
        // unit setting 1 means metric
        val currentIsKm = UnitConvertUtils.getUnit() == 1
        isKm = currentIsKm
    }

    override fun convert(holder: BaseViewHolder<AdapterSportListDetailItemBinding>, item: SportData) {
        // Course workouts are titled with the course record's action name; all others use the
        // localized name of their sport type.
        holder.binding.sportTypeTv.text =  if (SportTypeHelp.isCourse(item)) {
            item.courseRecord.actionName
        } else {
            context.getString(SportTypeHelp.getSportIdName(item.type))
        }
        holder.binding.sportTypeIv.setImageResource(SportTypeHelp.getSportTypeIcon(item.type))
        holder.binding.sportTypeTv.isSelected = true

        // Only records whose mac is exactly "Phone" hide the device badge; any other value shows
        // it.
        if (item.mac == "Phone") {
            // 手机
            holder.binding.sportDeviceTypeIv.visibility = View.GONE
        } else {
            // 手表
            holder.binding.sportDeviceTypeIv.visibility = View.VISIBLE
            holder.binding.sportDeviceTypeIv.setImageResource(R.drawable.ic_type_device)
        }

        // Each flag shows its badge only when it equals 1; any other value hides it, which also
        // resets recycled rows.
        holder.binding.sportDeviceUnusuallyIv.visibility =
            if (item.otherEntity.unusually == 1) View.VISIBLE else View.GONE
        holder.binding.sportDeviceRepeatedIv.visibility = if (item.otherEntity.repeated == 1) View.VISIBLE else View.GONE
        // startTime is in seconds and DateUtils expects milliseconds, hence the multiplication by
        // 1000.
        holder.binding.sportStartTime.text =
            DateUtils.formatDateTime(context, item.startTime * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_24HOUR or DateUtils.FORMAT_SHOW_TIME)

        // Swimming is checked first, so it never reaches the distance branch; that branch also
        // needs distance > 0, so a zero-distance run falls through to the duration-only layout.
        if (SportTypeHelp.isSportSwim(item.type)) {

            holder.binding.sportDistance.text =
                NumberUtils.formatNumberToStr(UnitConvertUtils.Meter2Foot(item.distance.toFloat()), 2)
            holder.binding.sportDistanceUnit.text = context.getString(if (isKm) CommonR.string.sport_mi else CommonR.string.ft)
            holder.binding.sportDistanceUnit.visibility = View.VISIBLE

            holder.binding.sportDuration.text = CommonUtil.convertSecond(item.duration)
            holder.binding.sportDuration.visibility = View.VISIBLE
            holder.binding.sportPace.text = item.kcal.toInt().toString() + context.getString(CommonR.string.home_qianka)
        } else if (SportTypeHelp.hasSportKm(item.type) && item.distance > 0) {

            holder.binding.sportDistance.text =
                NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile((item.distance / 1000.0f)), 2)
            holder.binding.sportDistanceUnit.text =
                context.getString(if (isKm) CommonR.string.unit_gongli else CommonR.string.mile)
            holder.binding.sportDistanceUnit.visibility = View.VISIBLE


            holder.binding.sportDuration.text = CommonUtil.convertSecond(item.duration)
            holder.binding.sportDuration.visibility = View.VISIBLE

            // Category 1003 shows average speed per hour with two decimals; every other distance
            // category shows average pace formatted by SportUtils.
            if (SportTypeHelp.getSportCategoryID(item.type) == 1003) {
                holder.binding.sportPace.text = NumberUtils.formatNumberToStr(
                    SportUtils.speedConversion(
                        item.otherEntity.averageSpeed,
                        isKm,
                        true
                    ),
                    2
                ) + context.getString(if (isKm) CommonR.string.sport_gonglixiaoshi else CommonR.string.sport_yinglixiaoshi)
            } else {
                holder.binding.sportPace.text =
                    SportUtils.formatPace(
                        SportUtils.paceConversion(
                            item.otherEntity.averagePace,
                            isKm,
                            false
                        )
                    ) + context.getString(if (isKm) CommonR.string.sport_gongli else CommonR.string.sport_yingli)
            }
        } else {
            // With no usable distance, the distance slot shows the duration and the unit and
            // duration views are hidden; the branches above set them back to VISIBLE for recycled
            // rows.
            holder.binding.sportDistance.text = CommonUtil.convertSecond(item.duration)
            holder.binding.sportDistanceUnit.visibility = View.GONE
            holder.binding.sportDuration.visibility = View.GONE
            // toInt truncates, so 312.8 kcal displays as 312 followed by the calorie unit.
            holder.binding.sportPace.text = item.kcal.toInt().toString() + context.getString(CommonR.string.home_qianka)

        }

        // The divider is hidden only for the last row, for example position 4 in a list of 5.
        holder.binding.line.visibility =
            if (getItemPosition(item) == data.size - 1) View.GONE else View.VISIBLE

    }
}
