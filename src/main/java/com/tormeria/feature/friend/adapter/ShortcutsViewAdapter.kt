/*
 * Binds each shortcut phrase to a list row and marks one row as selected. The check icon shows
 * only when the row's layout position equals the stored index.
 */
package com.tormeria.feature.friend.adapter

import android.view.View
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.databinding.ItemViewShortcutsBinding

class ShortcutsViewAdapter(data: MutableList<BasicResponse.ShortcutsBean>? = null) :
    BaseAdapter<BasicResponse.ShortcutsBean, ItemViewShortcutsBinding>(ItemViewShortcutsBinding::inflate, data) {

    /**
     * Starts at 0, so the first row is marked until setSelect is called. An index outside the list
     * leaves no row marked.
     */
    private var selectIndex = 0
    override fun convert(holder: BaseViewHolder<ItemViewShortcutsBinding>, item: BasicResponse.ShortcutsBean) {
        holder.binding.tvContent.text = item.phrase
        holder.binding.ivSelected.visibility = if (holder.layoutPosition == selectIndex) View.VISIBLE else View.INVISIBLE
    }

    fun setSelect(pos: Int) {
        this.selectIndex = pos
        // Rebinds every row so the old mark hides and the new one shows.
        notifyDataSetChanged()
    }
}
