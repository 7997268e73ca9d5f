/*
 * Shows CourseMainSection items in one list as either section headers or course cards. Each view
 * type number is registered with a binding inflater, and convert picks what to fill by checking
 * which binding the holder has. Course cards show the image, the name, a stats line, optional
 * like/comment/share counts and at most one badge. LoadMoreModule adds load-more support to the
 * adapter.
 */
package com.tormeria.feature.course.adapter

import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.module.LoadMoreModule
import com.tormeria.common.network.entity.course.CourseMainSection
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.databinding.ItemCourseContentBinding
import com.tormeria.feature.course.databinding.ItemCourseSectionBinding

import java.text.DecimalFormat

/**
 * 课程多类型适配器
 */
open class CourseSectionAdapter(list: List<CourseMainSection>? = null) :
    BaseMultiAdapter<CourseMainSection>(list?.toMutableList()), LoadMoreModule {

    init {
        // 第一个参数是Type，第二个参数是对应ViewBinding的inflate方法
        // Type 0 -> Section
        addViewBinding(0, ItemCourseSectionBinding::inflate)

        // Type 1 -> 课程内容
        addViewBinding(1, ItemCourseContentBinding::inflate)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: CourseMainSection) {
        // The binding class decides the branch. A header holder only sets tvSectionName and
        // ignores the course fields.
        when (val binding = holder.binding) {
            is ItemCourseSectionBinding -> {
                binding.tvSectionName.text = item.sectionName
            }

            is ItemCourseContentBinding -> {
                ImageUtil.load(
                    binding.imageView,
                    item.outsideImg,
                    R.drawable.ic_course_default_placeholder,
                    R.drawable.ic_course_default_placeholder
                )
                binding.tvName.text = item.name
                binding.tvKcal.text = String.format(
                    context.getString(R.string.course_tip_26),
                    item.kcal,
                    item.min,
                    item.grade
                )
                // Only sourceType 0 shows the three counters. Any other value hides all three. The
                // counts are plain toString output, so 1500 shows as "1500".
                if (item.sourceType == 0) {
                    binding.tvPraise.visibility = View.VISIBLE
                    binding.tvComment.visibility = View.VISIBLE
                    binding.tvShare.visibility = View.VISIBLE
                    binding.tvPraise.text = item.likeNum.toString()
                    binding.tvComment.text = item.commentNum.toString()
                    binding.tvShare.text = item.shareNum.toString()
                } else {
                    binding.tvPraise.visibility = View.GONE
                    binding.tvComment.visibility = View.GONE
                    binding.tvShare.visibility = View.GONE
                }
                when {
                    // The badge uses the same priority as the other course cards: isVip first,
                    // then isFree, then isNew. Each is set only when equal to 1.
                    item.isVip == 1 -> {
                        binding.freeTv.visibility = View.VISIBLE
                        binding.freeIv.visibility = View.VISIBLE
                        binding.freeTv.text = context.getString(R.string.tip_21_0517_01)
                        binding.freeTv.setTextColor(ContextCompat.getColor(context, R.color.color_AF6800))
                        binding.freeIv.setBackgroundResource(
                            com.tormeria.feature.course.R.drawable.ic_train_label_right
                        )
                    }

                    item.isFree == 1 -> {
                        binding.freeTv.visibility = View.VISIBLE
                        binding.freeIv.visibility = View.VISIBLE
                        binding.freeTv.text = context.getString(R.string.course_desc_5)
                        binding.freeTv.setTextColor(ContextCompat.getColor(context, R.color.color_AF6800))
                        binding.freeIv.setBackgroundResource(
                            com.tormeria.feature.course.R.drawable.ic_train_label_right
                        )
                    }

                    item.isNew == 1 -> {
                        binding.freeTv.visibility = View.VISIBLE
                        binding.freeIv.visibility = View.VISIBLE
                        binding.freeTv.text = "New"
                        binding.freeTv.setTextColor(ContextCompat.getColor(context, R.color.white))
                        binding.freeIv.setBackgroundResource(
                            com.tormeria.feature.course.R.drawable.ic_new_label_right
                        )
                    }

                    else -> {
                        binding.freeTv.visibility = View.GONE
                        binding.freeIv.visibility = View.GONE
                    }
                }

                // This must run after the sourceType block. Otherwise that block could show
                // tvComment again. When isRunCourse is 1, the comment count stays hidden even for
                // sourceType 0.
                if (item.isRunCourse == 1) {
                    binding.tvComment.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Groups digits with the locale's grouping separator; for example, 1234567 gives "1,234,567"
     * in an English locale.
     */
    private fun formatInt(n: Int): String {
        val decimalFormat = DecimalFormat(",###")
        return decimalFormat.format(n)
    }
}
