/*
 * Renders one plan as a two-level expandable list with the BRVAH node adapter. getItemType routes
 * each flattened node to a provider: PlanDetailTitleBean goes to the header provider and
 * PlanDetailContentBean to the content provider. Tapping a header expands or collapses it only
 * while its status arrow is shown. That refresh carries EXPAND_COLLAPSE_PAYLOAD, so the header
 * only animates its arrow instead of rebinding. Taps on a content row's image are raised as child
 * clicks for the owning list to handle.
 */
package com.tormeria.feature.course.adapter

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormeria.common.network.entity.course.PlanDetailContentBean
import com.tormeria.common.network.entity.course.PlanDetailTitleBean
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.course.R

class PlanDetailAdapter : BaseNodeAdapter() {

    /**
     * Each row is drawn by the provider whose view type matches getItemType. Registering
     * detail_image sends taps on it to an OnItemChildClickListener instead of the item click.
     */
    init {
        addNodeProvider(FirstDetailProvider())
        addNodeProvider(SecondDetailProvider())
        addChildClickViewIds(R.id.detail_image)
    }

    class FirstDetailProvider : BaseNodeProvider() {
        override val itemViewType: Int
            get() = TYPE_LEVEL_0

        override val layoutId: Int
            get() = R.layout.adapter_plan_detail_level_0

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val entity = item as PlanDetailTitleBean
            helper.setText(R.id.weekNumber, getWeek(entity.week))
            helper.setText(R.id.date, formatDay(entity.day))
            helper.setText(R.id.name, entity.name)
            // The arrow is hidden when status is false, and onClick reads that visibility, so
            // status alone decides whether the header can expand.
            helper.setGone(R.id.status, !entity.status)
            // A full bind sets the arrow to its resting angle with no animation, because a
            // recycled view may still carry another header's rotation.
            setArrowSpin(helper, item, false)
        }

        /**
         * Parses the day as yyyy-MM-dd and prints it again as MM-dd, so only month and day are
         * shown.
         */
        private fun formatDay(day: String): String {
            val date = TimeUtils.string2Date(day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            return TimeUtils.getSafeDateFormat("MM-dd").format(date)
        }

        /**
         * Runs for partial refreshes; when the payload is EXPAND_COLLAPSE_PAYLOAD, only the arrow
         * turns, with animation, and the text is left as it is.
         */
        override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
            super.convert(helper, item, payloads)
            payloads.forEach {
                if (it is Int && it == EXPAND_COLLAPSE_PAYLOAD) {
                    setArrowSpin(helper, item, true)
                }
            }
        }

        /**
         * While the arrow is gone, the tap does nothing. Otherwise the header toggles with
         * animation and notification, and its refresh is tagged with EXPAND_COLLAPSE_PAYLOAD.
         */
        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            val iv = helper.getView<ImageView>(R.id.status)
            if (iv.visibility == View.VISIBLE) {
                getAdapter()!!.expandOrCollapse(position, true, true, EXPAND_COLLAPSE_PAYLOAD)
            }
        }

        /**
         * Maps isExpanded to an angle: collapsed is 0 degrees and expanded is 180. With isAnimate
         * the turn takes 200 ms and decelerates; otherwise it is set at once.
         */
        private fun setArrowSpin(helper: BaseViewHolder, data: BaseNode, isAnimate: Boolean) {
            val entity = data as PlanDetailTitleBean
            val imageView = helper.getView<ImageView>(R.id.status)
            if (!entity.isExpanded) {
                if (isAnimate) {
                    ViewCompat.animate(imageView).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(0f).start()
                } else {
                    imageView.rotation = 0f
                }
            } else {
                if (isAnimate) {
                    ViewCompat.animate(imageView).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(180f).start()
                } else {
                    imageView.rotation = 180f
                }
            }
        }

        /**
         * Values 1 to 6 pick course_tip_104 to course_tip_109 in order; any other value, such as 0
         * or 7, falls to course_tip_103.
         */
        private fun getWeek(week: Int): String {
            when (week) {
                1 -> {
                    return context.getString(com.tormeria.commonui.R.string.course_tip_104)
                }
                2 -> {
                    return context.getString(com.tormeria.commonui.R.string.course_tip_105)
                }
                3 -> {
                    return context.getString(com.tormeria.commonui.R.string.course_tip_106)
                }
                4 -> {
                    return context.getString(com.tormeria.commonui.R.string.course_tip_107)
                }
                5 -> {
                    return context.getString(com.tormeria.commonui.R.string.course_tip_108)
                }
                6 -> {
                    return context.getString(com.tormeria.commonui.R.string.course_tip_109)
                }
                else -> {
                    return context.getString(com.tormeria.commonui.R.string.course_tip_103)
                }
            }
        }
    }

    class SecondDetailProvider : BaseNodeProvider() {
        override val itemViewType: Int
            get() = TYPE_LEVEL_1

        override val layoutId: Int
            get() = R.layout.adapter_plan_detail_level_1

        /**
         * The same drawable serves as placeholder and error image. The lock uses the span from now
         * to the day's midnight in whole days, truncated. At 10:00, tomorrow is 14 hours away,
         * which gives 0, so there is no lock. The day after is 38 hours away, which gives 1, so it
         * is locked.
         */
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val entity = item as PlanDetailContentBean
            ImageUtil.load(
                helper.getView<ImageView>(R.id.detail_image),
                entity.planImg,
                com.tormeria.commonui.R.drawable.ic_course_default_placeholder,
                com.tormeria.commonui.R.drawable.ic_course_default_placeholder
            )
            // Types 1 and 2 fill course_tip_31 with kcal and min only; every other type also
            // passes grade to course_tip_26.
            if (entity.exerciseType == 1 || entity.exerciseType == 2) {
                helper.setText(
                    R.id.detail_desc, String.format(
                        Utils.getApp().getString(com.tormeria.commonui.R.string.course_tip_31),
                        entity.kcal,
                        entity.min
                    )
                )
            } else {
                helper.setText(
                    R.id.detail_desc, String.format(
                        Utils.getApp().getString(com.tormeria.commonui.R.string.course_tip_26),
                        entity.kcal,
                        entity.min,
                        entity.grade
                    )
                )
            }
            helper.setText(R.id.detail_name, entity.name)
            // The finish mark shows only when status is exactly 1.
            helper.setGone(R.id.detail_finish, entity.status != 1)
            // show the lock only for days at least one day ahead
            helper.getView<ImageView>(R.id.ivLock).visibility =
                if (TimeUtils.getTimeSpanByNow(
                        entity.day,
                        TimeUtils.getSafeDateFormat("yyyy-MM-dd"),
                        TimeConstants.DAY
                    ) >= 1
                ) View.VISIBLE else View.GONE

        }
    }

    /**
     * Position indexes the flattened visible node list. A node that is neither bean gets -1, which
     * matches no registered provider.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        if (data[position] is PlanDetailTitleBean) {
            return TYPE_LEVEL_0
        }
        if (data[position] is PlanDetailContentBean) {
            return TYPE_LEVEL_1
        }
        return -1
    }

    companion object {
        const val TYPE_LEVEL_0 = 0
        const val TYPE_LEVEL_1 = 1
        /**
         * Passed through expandOrCollapse and matched in the header's payload convert to single
         * out arrow-only refreshes.
         */
        const val EXPAND_COLLAPSE_PAYLOAD = 110
    }
}
