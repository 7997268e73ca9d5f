/*
 * Binds annual goal list rows using three layouts, each registered under an integer key in the
 * init block. convert takes the holder's binding and branches on its class. The progress layout
 * computes a percentage capped at 100 from the entity's current, target and initial values. It
 * then shows the current and target values, converted to miles or pounds when the stored unit
 * setting is 2. The other two layouts show only the name, the keepNum count and the icon. Every
 * figure comes from item.entity, so the adapter keeps no state of its own.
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
import com.tormeria.feature.user.databinding.ItemAnnualGoalBinding
import com.tormeria.feature.user.databinding.ItemAnnualGoalProgressBinding
import com.tormeria.feature.user.databinding.ItemAnnualGoalSingleBinding
import com.tormeria.feature.user.goals.bean.AnnualMultiItemEntity
import com.tormeria.feature.user.goals.util.GoalsUtils

import kotlin.math.roundToInt

class AnnualGoalAdapter : BaseMultiAdapter<AnnualMultiItemEntity>() {

    /**
     * Key 1 is the progress card, and keys 2 and 3 are the plain cards. convert matches on the
     * binding class, not these numbers, so a new layout needs both an entry here and a branch
     * below.
     */
    init {
        addViewBinding(
            1,
            ItemAnnualGoalProgressBinding::inflate
        )

        addViewBinding(2, ItemAnnualGoalBinding::inflate)
        addViewBinding(3, ItemAnnualGoalSingleBinding::inflate)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: AnnualMultiItemEntity) {
        when (val binding = holder.binding) {
            is ItemAnnualGoalProgressBinding -> {
                Glide.with(context)
                    .load(item.entity.goalLocalIcon)
                    .into(binding.ivAnnualGoalTypeIcon)

                binding.tvAnnualGoalType.text = item.entity.goalName

                // A missing current value counts as zero, so a goal with no data yet shows 0%.
                val currentValue = item.entity.currentValue ?: 0f
                val targetValue = item.entity.goalValue
                val initialValue = item.entity.initialValue
                // Weight goals (type 5) measure progress from the initial value towards the target, in either direction
                var progress = if (item.entity.goalType == 5) {
                    // For a loss goal with initial 80, target 70 and current 75, the result is
                    // (80−75)/(80−70)×100 = 50. A gain goal from 60 to 70, now at 65, also gives
                    // 50. An exact float match with the target short-circuits to 100.
                    if (currentValue == targetValue) {
                        100
                    } else if (initialValue > targetValue && currentValue < initialValue) {
                       ((initialValue - currentValue) / (1.0f * (initialValue - targetValue)) * 100).roundToInt()
                    } else if (initialValue < targetValue && currentValue > initialValue) {
                        ((currentValue - initialValue) / (1.0f * (targetValue - initialValue)) * 100).roundToInt()
                    } else {
                        // This branch is reached when the value has moved away from the target,
                        // for example initial 80, target 70, current 82. It is also reached when
                        // the initial value equals the target, so neither ratio above ever divides
                        // by zero.
                        0
                    }
                } else {
                    // Other goal types measure from zero: current 120 against target 100 gives 120
                    // before the cap. A target of 0 or below yields 0 instead of dividing.
                    if (targetValue > 0) {
                        (currentValue / (1.0f * targetValue) * 100).roundToInt()
                    } else {
                        0
                    }
                }

                // Overshoot is capped at 100; for example, a loss goal at 68, going from 80
                // towards 70, computes 120. No lower bound is applied.
                progress = if (progress > 100) 100 else progress

                // The percentage is computed from the stored values before any unit conversion, so
                // it is the same under either unit setting.
                binding.viewCircleProgress.setProgressA(progress, true)
                binding.viewCircleProgress.setProgressAColor(ContextCompat.getColor(context, item.entity.goalColor))
                SpanUtils.with(binding.viewAnnualProgressValue)
                    .append(progress.toString())
                    .append("%")
                    .create()

                // These copies may be converted for display, while currentValue and targetValue
                // stay in stored units.
                var value = currentValue
                var targetValue2 = targetValue
                // Imperial units: distances (types 1 and 4) in miles, weight (type 5) in pounds
                if (UserDao.getUnit() == 2) {
                    // Goal types other than 1, 4 and 5 keep their stored values under either
                    // setting.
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

                // Decimal goal types go through NumberUtils.format with a precision argument of 1;
                // other types are rounded to a whole number.
                binding.tvAnnualData.text = if (GoalsUtils.isDecimal(item.entity.goalType)) {
                    NumberUtils.format(value.toDouble(), 1)
                } else {
                    value.roundToInt().toString()
                }

                // The suffix is built as "/", the target formatted by the same rule as the current
                // value, a space and goalUnit. So target 100 with unit U reads "/100 U" beside the
                // current value.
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
            is ItemAnnualGoalBinding -> {
                // Layouts 2 and 3 are bound identically, and keepNum fills the goal_insist_on
                // string resource.
                binding.tvAnnualGoalTitle.text = item.entity.goalName
                binding.tvAnnualGoalCount.text = context.getString(R.string.goal_insist_on, item.entity.keepNum)
                Glide.with(context).load(item.entity.goalLocalIcon).into(binding.ivAnnualGoalIconBottom)
            }
            is ItemAnnualGoalSingleBinding -> {
                binding.tvAnnualGoalTitle.text = item.entity.goalName
                binding.tvAnnualGoalCount.text = context.getString(R.string.goal_insist_on, item.entity.keepNum)
                Glide.with(context).load(item.entity.goalLocalIcon).into(binding.ivAnnualGoalIconBottom)
            }
        }
    }

}
