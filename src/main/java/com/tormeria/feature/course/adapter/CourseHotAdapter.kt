/*
 * Binds featured course cards: a background image, the name, a line built from minutes and grade,
 * and at most one corner label. The label is chosen by priority: VIP first, then free, then new.
 * Only the first flag equal to 1 counts, and no label is shown when none match. Every branch sets
 * visibility explicitly, so a recycled card does not keep a label from an earlier item.
 */
package com.tormeria.feature.course.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.tormeria.common.network.entity.course.CourseMainSection
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.R
import com.tormeria.feature.course.databinding.AdapterCourseHotItemBinding

class CourseHotAdapter:  BaseAdapter<CourseMainSection, AdapterCourseHotItemBinding>(
    AdapterCourseHotItemBinding::inflate
){

    override fun convert(
        holder: BaseViewHolder<AdapterCourseHotItemBinding>,
        item: CourseMainSection
    ) {
        ImageUtil.load(holder.binding.bgIv, item.hitImg, R.drawable.ic_course_hot_default,R.drawable.ic_course_hot_default)
        holder.binding.name.text=item.name
        // Passes min, then grade, in that order to the format string.
        holder.binding.content.text=context.getString(com.tormeria.commonui.R.string.course_tip_111).format(item.min, item.grade)
        // The VIP and free branches use the same text colour and label background and differ only
        // in their text.
        if (item.isVip==1) {
            holder.binding.freeTv.visibility= View.VISIBLE
            holder.binding.freeIv.visibility= View.VISIBLE
            holder.binding.freeTv.text=context.getString(com.tormeria.commonui.R.string.tip_21_0517_01)
            holder.binding.freeTv.setTextColor(ContextCompat.getColor(context,com.tormeria.commonui.R.color.color_AF6800))
            holder.binding.freeIv.setBackgroundResource(R.drawable.ic_train_label)
        }else if(item.isFree==1){
            holder.binding.freeTv.visibility= View.VISIBLE
            holder.binding.freeIv.visibility= View.VISIBLE
            holder.binding.freeTv.setTextColor(ContextCompat.getColor(context,com.tormeria.commonui.R.color.color_AF6800))
            holder.binding.freeTv.text=context.getString(com.tormeria.commonui.R.string.course_desc_5)
            holder.binding.freeIv.setBackgroundResource(R.drawable.ic_train_label)
        }else if(item.isNew==1){
            holder.binding.freeTv.visibility= View.VISIBLE
            holder.binding.freeIv.visibility= View.VISIBLE
            // A literal, not a string resource, so this label is not localized.
            holder.binding.freeTv.text="New"
            holder.binding.freeTv.setTextColor(ContextCompat.getColor(context,com.tormeria.commonui.R.color.white))
            holder.binding.freeIv.setBackgroundResource(R.drawable.ic_new_label)
        }else{
            // GONE removes the label's space as well.
            holder.binding.freeTv.visibility= View.GONE
            holder.binding.freeIv.visibility= View.GONE
        }
    }
}
