/*
 * Lists map choices given as pairs, showing only the text half of each pair. It hides the divider
 * under the final row.
 */
package com.tormeria.feature.friend.adapter

import android.view.View
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.databinding.ItemSelectMapBinding

class SelectMapAdapter(
    val list: MutableList<Pair<Int, String>>
) : BaseAdapter<Pair<Int, String>, ItemSelectMapBinding>(
    ItemSelectMapBinding::inflate,list
) {
    override fun convert(
        holder: BaseViewHolder<ItemSelectMapBinding>,
        item: Pair<Int, String>
    ) {
        holder.binding.tvName.text = item.second
        // With 3 items, only position 2 gets INVISIBLE, which hides the line but keeps its space
        // so row heights stay equal.
        holder.binding.divider.visibility = if (holder.layoutPosition == itemCount-1) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }
}
