/*
 * Binds comment rows: avatar, nickname, text, a shortened date, and a like count with a filled or
 * outlined icon drawn to the right of the number. The praise view id is registered for child
 * clicks when the adapter is built. Dates arrive in year-month-day form and are shown as month-day
 * by formattedDateFromString, which falls back to the raw string.
 */
package com.tormeria.feature.course.adapter

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.tormeria.common.network.entity.course.CourseCommentBean
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.R
import com.tormeria.feature.course.databinding.ItemCourseCommentBinding
import java.text.SimpleDateFormat
import java.util.Locale

class CourseCommentAdapter(list: List<CourseCommentBean>? = null) :
    BaseAdapter<CourseCommentBean, ItemCourseCommentBinding>(
        ItemCourseCommentBinding::inflate,
        list?.toMutableList()
    ) {

    init {
        // Registers the praise count view so that taps on it go to the adapter's child-click
        // handling.
        addChildClickViewIds(R.id.tv_comment_praise)
    }


    override fun convert(
        holder: BaseViewHolder<ItemCourseCommentBinding>,
        item: CourseCommentBean
    ) {
        ImageUtil.load(
            holder.binding.ivHead,
            item.avatar,
            com.tormeria.commonui.R.drawable.image_default_avatar,
            com.tormeria.commonui.R.drawable.image_default_avatar
        )
        holder.binding.tvCommentTitle.text = item.nickname
        holder.binding.tvCommentContent.text = item.content
        holder.binding.tvCommentDate.text =
            formattedDateFromString("yyyy-MM-dd", "MM-dd", item.commentDate)
        holder.binding.tvCommentPraise.text = item.likeNum.toString()
        // An isLike value of 1 picks the filled icon, and any other value picks the outlined one.
        // setBounds is required because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, uses the drawable's current bounds, and empty bounds would draw nothing.
        val drawable: Drawable =
            ContextCompat.getDrawable(
                Utils.getApp(),
                if (item.isLike == 1) R.drawable.ic_like_s else R.drawable.ic_like_n
            )!!
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        holder.binding.tvCommentPraise.setCompoundDrawables(null, null, drawable, null)

    }

    /**
     * 格式化时间
     * */
    private fun formattedDateFromString(
        inputFormat: String,
        outputFormat: String,
        inputDate: String
    ): String {

        // New formatter instances are built on each call, so no SimpleDateFormat is shared between
        // calls. If parsing throws, or the result is blank, the original input is returned
        // unchanged and the raw value stays visible.
        return try {
            val inputParser = SimpleDateFormat(inputFormat, Locale.getDefault())
            val outputFormatter = SimpleDateFormat(outputFormat, Locale.getDefault())
            val date = inputParser.parse(inputDate)
            outputFormatter.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }.takeIf { !it.isNullOrBlank() } ?: inputDate
    }


}
