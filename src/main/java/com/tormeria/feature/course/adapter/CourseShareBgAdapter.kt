/*
 * Each item is either an Int drawable resource id, which is set directly, or a String image
 * source, which goes through ImageUtil. Any item that is not an Int is cast to String, so other
 * types throw ClassCastException when bound.
 */
package com.tormeria.feature.course.adapter

import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.databinding.ItemShareBgBinding

class CourseShareBgAdapter(list: MutableList<Any>? = null) :
    BaseAdapter<Any, ItemShareBgBinding>(ItemShareBgBinding::inflate, list) {

    override fun convert(holder: BaseViewHolder<ItemShareBgBinding>, item: Any) {
        if (item is Int) {
            holder.binding.imageView.setImageResource(item)
        } else {
            ImageUtil.load(holder.binding.imageView, item as String)
        }
    }
}
