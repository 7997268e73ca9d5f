/*
 * Lists the actions of a custom course, with drag support through DraggableModule. An edit flag,
 * set through setIsEdit, controls whether each row shows its delete button and drag handle. Each
 * row shows the action name, a fixed description, a duration built from actionCount and a colored
 * line chosen by periodType. Taps on the delete view are sent to the child click listener.
 */
package com.tormeria.feature.course.adapter

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.module.DraggableModule
import com.tormeria.common.network.entity.course.CourseActionDetail
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.R
import com.tormeria.feature.course.databinding.AdapterCustomCourseBinding

/**
 * 自定义课程动作列表Adapter，支持拖拽
 */
class CustomCourseAdapter : BaseAdapter<CourseActionDetail, AdapterCustomCourseBinding>(AdapterCustomCourseBinding::inflate), DraggableModule {

    /** 是否是编辑模式 */
    private var isEdit: Boolean = false

    init {
        // Registering the delete view id sends taps on it to the child click listener instead of
        // the row click listener.
        addChildClickViewIds(R.id.delete)
    }

    /**
     * Only the flag is stored. Rows already on screen keep their old visibility until they are
     * bound again.
     */
    fun setIsEdit(edit: Boolean) {
        this.isEdit = edit
    }

    override fun convert(holder: BaseViewHolder<AdapterCustomCourseBinding>, item: CourseActionDetail) {
        holder.binding.delete.visibility = if (isEdit) View.VISIBLE else View.GONE
        holder.binding.ivDraggable.visibility = if (isEdit) View.VISIBLE else View.GONE

        holder.binding.title.text = item.name
        holder.binding.desc.setText(com.tormeria.commonui.R.string.tip_21_0618_06)
        // actionCount is treated as seconds. For example, 125 gives "2", then min, then "5", then
        // second. 60 shows minutes only. 0 or a negative value leaves the text empty.
        StringBuilder().run {
            val m = item.actionCount / 60
            if (m > 0) {
                append(m)
                append(context.getString(com.tormeria.commonui.R.string.min))
            }
            val s = item.actionCount % 60
            if (s > 0) {
                append(s)
                append(context.getString(com.tormeria.commonui.R.string.second))
            }
            holder.binding.contentEdt.text = toString()
        }

        holder.binding.line.setBackgroundColor(
            getCustomCourseColor(
                context,
                item.periodType
            )
        )
    }

    /**
     * periodType 1 to 4 each map to their own color. Any other value, including 0, falls back to
     * color_FEAD33.
     */
    private fun getCustomCourseColor(context: Context, type: Int): Int {
        return when (type) {
            1 -> ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_FB6B2A)
            2 -> ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_FFEC14)
            3 -> ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_49E247)
            4 -> ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_60BBBF)
            else -> ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_FEAD33)
        }
    }
}
