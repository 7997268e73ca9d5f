/*
 * Binds the goal history list with two layouts: a header under key -99 and a progress card under
 * key -100. The header shows only the item's year through a string resource. The card draws a ring
 * coloured by goalColor, with a percentage capped at 100 and computed from the current, target and
 * initial values. It also shows current and target text, converted to miles or pounds when the
 * unit setting is 2. Each row reads only its own item, so the result does not depend on binding
 * order.
 */
package com.tormeria.feature.user.adapter

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.databinding.ItemAnnualGoalProgressBinding
import com.tormeria.feature.user.databinding.LayoutAnnualGoalHistoryHeaderBinding
import com.tormeria.feature.user.goals.bean.GoalHistoryMultiItemEntity
import com.tormeria.feature.user.goals.util.GoalsUtils

import kotlin.math.roundToInt

class AnnualGoalHistoryAdapter : BaseMultiAdapter<GoalHistoryMultiItemEntity>() {

    /**
     * convert tells the header and card apart by binding class, not by these keys.
     */
    init {
        addViewBinding(
            -99,
            LayoutAnnualGoalHistoryHeaderBinding::inflate
        )

        addViewBinding(
            -100,
            ItemAnnualGoalProgressBinding::inflate
        )
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: GoalHistoryMultiItemEntity) {
        when (val binding = holder.binding) {
            is LayoutAnnualGoalHistoryHeaderBinding -> {
                // item.year fills annual_goal_tip_5; the header reads nothing from item.entity.
                binding.content.text = context.getString(R.string.annual_goal_tip_5, item.year)
            }
            is ItemAnnualGoalProgressBinding -> {
                Glide.with(context)
                    .load(item.entity.goalLocalIcon)
                    .into(binding.ivAnnualGoalTypeIcon)

                binding.tvAnnualGoalType.text = item.entity.goalName

                // A null current value is treated as 0.
                val currentValue = item.entity.currentValue ?: 0f
                val targetValue = item.entity.goalValue
                val initialValue = item.entity.initialValue
                // Weight goals (type 5) measure progress from the initial value towards the target, in either direction
                var progress = if (item.entity.goalType == 5) {
                    // For a weight goal with initial 90, target 80 and current 84, the result is
                    // (90−84)/(90−80)×100 = 60. Only movement from the initial value towards the
                    // target counts. A move away, or an initial value equal to the target, falls
                    // to the 0 branch, so no ratio divides by zero.
                    if (currentValue == targetValue) {
                        100
                    } else if (initialValue > targetValue && currentValue < initialValue) {
                        ((initialValue - currentValue) / (1.0f * (initialValue - targetValue)) * 100).roundToInt()
                    } else if (initialValue < targetValue && currentValue > initialValue) {
                        ((currentValue - initialValue) / (1.0f * (targetValue - initialValue)) * 100).roundToInt()
                    } else {
                        0
                    }
                } else {
                    // For non-weight goals, current 45 against target 60 gives 75. A non-positive
                    // target gives 0 rather than dividing.
                    if (targetValue > 0) {
                        (currentValue / (1.0f * targetValue) * 100).roundToInt()
                    } else {
                        0
                    }
                }

                // Only the top is capped, so overshooting a target still shows 100%.
                progress = if (progress > 100) 100 else progress

                binding.viewCircleProgress.setProgressA(progress, true)
                // goalColor is a colour resource id, resolved against the adapter's context.
                binding.viewCircleProgress.setProgressAColor(
                    ContextCompat.getColor(
                        context,
                        item.entity.goalColor
                    )
                )
                SpanUtils.with(binding.viewAnnualProgressValue)
                    .append(progress.toString())
                    .append("%")
                    .create()

                // Conversion changes only these display copies; the progress above stays in stored
                // units.
                var value = currentValue
                var targetValue2 = targetValue
                // Imperial units: distances (types 1 and 4) in miles, weight (type 5) in pounds
                if (UserDao.getUnit() == 2) {
                    when (item.entity.goalType) {
                        1, 4 -> {
                            value = UnitConvertUtils.kmToMile(currentValue)
                            targetValue2 = UnitConvertUtils.kmToMile(targetValue)
                        }
                        5 -> {
                            value = UnitConvertUtils.kgToLb(currentValue)
                            targetValue2 = UnitConvertUtils.kgToLb(targetValue)
                        }
                    }
                }

                // Decimal types use NumberUtils.format with precision 1, and other types round to
                // an integer. The target below follows the same rule, so both sides match.
                binding.tvAnnualData.text = if (GoalsUtils.isDecimal(item.entity.goalType)) {
                    NumberUtils.format(value.toDouble(), 1)
                } else {
                    value.roundToInt().toString()
                }

                // The unit view reads "/", the target, a space and goalUnit, placed after the
                // current value view.
                SpanUtils.with(binding.tvAnnualUnit)
                    .append("/")
                    .append(
                        if (GoalsUtils.isDecimal(item.entity.goalType)) {
                            NumberUtils.format(targetValue2.toDouble(), 1)
                        } else {
                            targetValue2.roundToInt().toString()
                        }
                    )
                    .append(" ").append(item.entity.goalUnit)
                    .create()
            }
        }
    }

}
