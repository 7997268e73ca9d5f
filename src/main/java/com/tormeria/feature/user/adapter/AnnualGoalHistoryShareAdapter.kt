/*
 * Binds a share list with one row per GoalBean, showing the goal name, its target value, the unit
 * text and a keepNum description. The target is converted to miles or pounds when the unit setting
 * is 2. It is then printed with precision 1 or as a whole number, depending on the goal type.
 */
package com.tormeria.feature.user.adapter

import com.tormeria.common.network.entity.goal.GoalBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.databinding.AdapterGoalHistoryShareItemBinding
import com.tormeria.feature.user.goals.util.GoalsUtils

import kotlin.math.roundToInt

class AnnualGoalHistoryShareAdapter :
    BaseAdapter<GoalBean, AdapterGoalHistoryShareItemBinding>(AdapterGoalHistoryShareItemBinding::inflate) {

    override fun convert(
        holder: BaseViewHolder<AdapterGoalHistoryShareItemBinding>,
        item: GoalBean
    ) {
        holder.binding.goalTypeTitle.text = item.goalName

        // Only the target is shown in these rows; no current value or progress is read. Goal types
        // other than 1, 4 and 5 keep the stored value.
        var goalValue = item.goalValue
        // Imperial units: distances (types 1 and 4) in miles, weight (type 5) in pounds
        if (UserDao.getUnit() == 2) {
            when (item.goalType) {
                1, 4 -> {
                    goalValue = UnitConvertUtils.kmToMile(item.goalValue)
                }
                5 -> {
                    goalValue = UnitConvertUtils.kgToLb(item.goalValue)
                }
            }
        }

        holder.binding.goalData.text = if (GoalsUtils.isDecimal(item.goalType)) {
            NumberUtils.format(goalValue.toDouble(), 1)
        } else {
            goalValue.roundToInt().toString()
        }

        holder.binding.goalDataUnit.text = item.goalUnit

        // keepNum is converted to a string before it fills goal_detail_desc.
        holder.binding.goalDesc.text = context.getString(R.string.goal_detail_desc, item.keepNum.toString())
    }
}
