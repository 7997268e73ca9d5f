/*
 * Shows plan content rows in three layouts registered under the type keys -1, 5 and 2. The base
 * adapter inflates the binding registered for a row's type. convert then branches on the binding
 * class it receives, not on a type value.
 */
package com.tormeria.feature.course.adapter

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.tormeria.common.network.entity.course.PlanDetailContentBean
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.databinding.ItemCoursePlanFirstBinding
import com.tormeria.feature.course.databinding.ItemCoursePlanSecondBinding
import com.tormeria.feature.course.databinding.ItemCoursePlanThirdBinding

class CoursePlanMultipleAdapter(data: List<PlanDetailContentBean>? = null) :
    BaseMultiAdapter<PlanDetailContentBean>(data?.toMutableList()) {

    init {
        // Each key pairs a type value with a layout; a type value without a registered key has no
        // layout here.
        addViewBinding(-1, ItemCoursePlanFirstBinding::inflate)
        addViewBinding(5, ItemCoursePlanThirdBinding::inflate)
        addViewBinding(2, ItemCoursePlanSecondBinding::inflate)
    }

    override fun convert(
        holder: BaseViewHolder<ViewBinding>,
        item: PlanDetailContentBean
    ) {
        val viewBinding = holder.binding
        if(viewBinding is ItemCoursePlanFirstBinding){
            viewBinding.tvName.text = item.name
        }else if(viewBinding is ItemCoursePlanThirdBinding){
            viewBinding.tvName.text = item.name
            // Rows of the third layout always show the lock image.
            viewBinding.ivLock.setImageResource(R.drawable.ic_plan_lock)
        }else if(viewBinding is ItemCoursePlanSecondBinding){
            viewBinding.tvName.text = item.name
            // Exercise types 1 and 2 show calories and minutes; other types use a string that
            // takes grade as a third argument.
            if (item.exerciseType == 1 || item.exerciseType == 2) {
                viewBinding.tvKcal.text =
                    Utils.getApp().getString(R.string.course_tip_31).format(item.kcal, item.min)
            } else {
                viewBinding.tvKcal.text =
                    Utils.getApp().getString(R.string.course_tip_26)
                        .format(item.kcal, item.min, item.grade)
            }
            ImageUtil.load(
                viewBinding.imageView,
                item.planImg,
                R.drawable.ic_course_default_placeholder,
                R.drawable.ic_course_default_placeholder
            )
            // Days from now until the plan day; the lock shows for future days
            val spanByNow =
                TimeUtils.getTimeSpanByNow(item.day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"), TimeConstants.DAY)
            // getTimeSpanByNow divides the plan day's midnight minus now by whole days and
            // truncates. For example, at 15:00, tomorrow is 9 hours away and gives 0, so it is
            // unlocked, while the day after is 33 hours away and gives 1, so it is locked.
            viewBinding.ivLock.setImageResource(R.drawable.ic_plan_lock)
            viewBinding.ivLock.isVisible = spanByNow >= 1
            // A status of 1 shows the state icon; any other value hides it but keeps its space.
            viewBinding.ivState.isInvisible = item.status != 1
        }

    }
}
